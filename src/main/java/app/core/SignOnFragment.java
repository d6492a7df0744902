/*
 * Builds the sign-on view, wires its continue and cancel actions to a SignOnPresenter, and hides
 * or prefills the user ID depending on the flow. The flow is worked out on every call from the
 * navigation target in the hosting activity's intent: STEP_UP when its flow name matches
 * AuthNavigator.STEP_UP_FLOW, NORMAL otherwise. Each resume asks the presenter whether the user
 * has been signed off.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;

import kotlin.Unit;

/**
 * The sign-on screen (authentication.signon.target): user ID and password. Opened in the step-up
 * flow it asks the signed-on user for the password again, and Cancel ends the step-up.
 */
public class SignOnFragment extends BaseFragment implements AuthenticationView {

    private EditText userIdInput;
    private EditText passwordInput;
    private CheckBox saveUserId;
    private SignOnPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_on, container, false);
        // Created with every new view, so a recreated view gets a fresh presenter bound to this
        // fragment.
        presenter = new SignOnPresenter(this);
        userIdInput = view.findViewById(R.id.sign_on_user_id);
        passwordInput = view.findViewById(R.id.sign_on_password);
        saveUserId = view.findViewById(R.id.sign_on_save_user_id);
        configureCustomToolbar(view, getFlow() == FlowType.STEP_UP);
        continueView.setText(LocalizedStrings.get("lang.authentication.action.signOn", "Sign On"));
        // In step-up, null is passed instead of the typed ID, so the presenter keeps the
        // identifier it already holds from the first sign-on.
        continueView.setOnClickListener(v -> presenter.signOn(getFlow() == FlowType.STEP_UP ? null : userIdInput.getText().toString(),
                passwordInput.getText().toString(), saveUserId.isChecked()));
        cancelView.setText(LocalizedStrings.get("lang.common.action.cancel", "Cancel"));
        cancelView.setOnClickListener(v -> presenter.cancelAuthorizationFlow(() -> {
            // Cancel clears only the password; the user ID field keeps its text.
            passwordInput.getText().clear();
            return Unit.INSTANCE;
        }));
        // Read each time the view is created, so the field shows the most recently saved ID.
        String savedId = ConfigManager.getInstance().getString("mbank.authentication.id", null);
        if (getFlow() == FlowType.STEP_UP) {
            userIdInput.setVisibility(View.GONE);
            saveUserId.setVisibility(View.GONE);
        } else if (savedId != null) {
            userIdInput.setText(savedId);
            saveUserId.setChecked(true);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.checkIfUserHasBeenSignedOff(null);
    }

    @Override
    public FlowType getFlow() {
        // With no activity, as when the fragment is detached, the flow counts as NORMAL.
        NavTarget target = getActivity() == null ? null : NavigationActivity2.getNavTarget(getActivity().getIntent());
        return target != null && AuthNavigator.STEP_UP_FLOW.equals(target.getFlowName()) ? FlowType.STEP_UP : FlowType.NORMAL;
    }
}
