/*
 * Backs the contacts list and edit screens. The active farm id comes from the repository's
 * preferences, and the contact list is a switchMap over that farm id and then the type filter.
 * Writes go through ContactRepository with callbacks whose messages are moved onto the main thread
 * before they are published.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.contacts;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ContactEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.repository.ContactRepository;

import java.util.ArrayList;
import java.util.List;


public class ContactsViewModel extends AndroidViewModel {

    private final ContactRepository repository;
    private final LiveData<Long> farmId;
    /**
     * Seeded with null so the inner switchMap runs at once and shows all contacts; a
     * MutableLiveData created with no value would emit nothing.
     */
    private final MutableLiveData<String> typeFilter = new MutableLiveData<>(null);
    private final LiveData<List<ContactEntity>> contacts;
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public ContactsViewModel(@NonNull Application application) {
        super(application);
        this.repository = new ContactRepository(application);
        this.farmId = Transformations.map(repository.observePrefs(),
                p -> p == null ? 0L : p.activeFarmId);
        this.contacts = Transformations.switchMap(farmId, farm -> {
            // With no farm, the list is a fixed empty list. A new farm id replaces the whole inner
            // switchMap, while the filter keeps its value.
            if (farm == null || farm == 0L) return new MutableLiveData<>(new ArrayList<>());
            return Transformations.switchMap(typeFilter,
                    type -> type == null || type.isEmpty()
                    ? repository.observeAll(farm)
                    : repository.observeByType(farm, type));
        });
    }

    public LiveData<Long> getFarmId() { return farmId; }
    public LiveData<List<ContactEntity>> getContacts() { return contacts; }
    public LiveData<String> getMessage() { return message; }
    public void setTypeFilter(String type) { typeFilter.setValue(type); }
    public String getTypeFilter() { return typeFilter.getValue(); }

    public void loadContact(long contactId, MutableLiveData<ContactEntity> target) {
        // getById runs on the database IO executor, and postValue hands the row to the main
        // thread.
        AppDatabase.IO.execute(() -> target.postValue(repository.getById(contactId)));
    }

    public void save(ContactEntity contact) {
        // setValue must run on the main thread, so the callback's message is posted there. The ok
        // flag is not read, so success and failure messages both reach observers.
        repository.save(contact, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }

    public void delete(long contactId) {
        repository.delete(contactId, (ok, msg) -> main.post(() -> message.setValue(msg)));
    }
}
