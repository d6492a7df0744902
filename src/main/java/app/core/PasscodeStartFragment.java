/*
 * Shows a message with a Sign On button. A tap asks the registry's AuthenticationService to start
 * a passcode authentication, with progress shown until the callback answers. Success forwards the
 * returned process to Navigator under the passcode target key; an error goes to handleError.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetec.cpas.authentication.model.AuthenticationProcess;

/**
 * Starts a passcode sign-on for this device on Sign On: the server answers with the passcode
 * process, whose step inputs the passcode screen then fills in.
 */
public class PasscodeStartFragment extends BaseFragment {
    public static final String PASSCODE_TARGET = "authentication.passcode.target";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_screen, container, false);
        ((TextView) view.findViewById(R.id.screen_text)).setText(
                LocalizedStrings.get("lang.authentication.message.passcodeSignOn", "Sign on to this device with your passcode."));
        TextView signOn = view.findViewById(R.id.screen_button);
        signOn.setText(LocalizedStrings.get("lang.authentication.action.signOn", "Sign On"));
        signOn.setOnClickListener(v -> start());
        return view;
    }

    private void start() {
        AuthenticationRequest request = new AuthenticationRequest();
        request.setType("passcode");
        // Progress is raised before the request and lowered first in both callback branches, so
        // neither outcome leaves it showing.
        getMBankNavViewModel().showProgress();
        PluginRegistry.getInstance().get(AuthenticationService.class).startAuthentication(request, new Callback<AuthenticationResponse>() {
            @Override
            public void onSuccess(AuthenticationResponse response) {
                getMBankNavViewModel().hideProgress();
                // Picks one named process from the answer's map. If the map lacks it, get returns
                // null, and null is what the next screen receives.
                AuthenticationProcess process = response.getProcesses().get("passcode_mbank");
                // requireActivity throws IllegalStateException if the fragment was detached before
                // the answer arrived.
                Navigator.navigate(PASSCODE_TARGET, requireActivity(), process);
            }

            @Override
            public void onError(Exception e) {
                getMBankNavViewModel().hideProgress();
                handleError(e);
            }
        });
    }
}
