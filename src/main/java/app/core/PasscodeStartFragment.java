package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetec.cpas.authentication.model.AuthenticationProcess;

/**
 * Starts a passcode sign-on for this device: the server answers with the passcode process, whose
 * step inputs the passcode screen then fills in.
 */
public class PasscodeStartFragment extends BaseFragment {
    public static final String PASSCODE_TARGET = "authentication.passcode.target";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_screen, container, false);
        view.findViewById(R.id.screen_button).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.screen_text)).setText(
                LocalizedStrings.get("lang.authentication.message.passcodeStarting", "Starting passcode sign on..."));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AuthenticationRequest request = new AuthenticationRequest();
        request.setType("passcode");
        getMBankNavViewModel().showProgress();
        PluginRegistry.getInstance().get(AuthenticationService.class).startAuthentication(request, new Callback2<AuthenticationResponse>() {
            @Override
            public void onSuccess(AuthenticationResponse response) {
                getMBankNavViewModel().hideProgress();
                AuthenticationProcess process = response.getProcesses().get("passcode_mbank");
                Navigator.navigate(PASSCODE_TARGET, requireActivity(), process);
                requireActivity().finish();
            }

            @Override
            public void onError(Exception e) {
                getMBankNavViewModel().hideProgress();
                handleError(e);
            }
        });
    }
}
