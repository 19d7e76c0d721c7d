/*
 * Fills the About screen when its view is created: the app's version name, the device's ANDROID_ID
 * and the current date and time, each after a localized label. A back button navigates up.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.about;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentAboutBinding;

import java.text.DateFormat;
import java.util.Date;

/** About screen: app version, device id, and the date and time it was opened. */
public class AboutFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is valid only while the view exists.
     * Clearing it means the fragment does not keep a dead view tree while it sits on the back
     * stack.
     */
    private FragmentAboutBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAboutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String version = null;
        // getPackageInfo can throw if the package is not found, and any exception leaves version
        // null.
        try {
            PackageInfo info = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0);
            version = info.versionName;
        } catch (Exception ignored) {
            // Shown as unknown below.
        }
        // Covers both a failed lookup and a package whose versionName is null.
        if (version == null) {
            version = getString(R.string.about_unknown_version);
        }
        String deviceId = Settings.Secure.getString(requireContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The lookup can yield null, so a fallback string is shown.
        if (deviceId == null) {
            deviceId = getString(R.string.about_unknown_device_id);
        }
        binding.textVersion.setText(getString(R.string.about_version_label) + " : " + version);
        binding.textDeviceId.setText(getString(R.string.about_deviceid_label) + " : " + deviceId);
        // Formatted once, in the default locale and time zone; the text does not change while the
        // screen stays open.
        binding.textDatetime.setText(getString(R.string.about_datetime_label) + " : "
                + DateFormat.getDateTimeInstance().format(new Date()));
        binding.btnBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
