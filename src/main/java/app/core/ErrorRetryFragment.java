package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.UiResources.ResourceLayouts;

/**
 * Shows the error text from the input's tag, with a retry button; it is also the callback for the
 * retried call.
 */
public class ErrorRetryFragment extends BaseFragment implements Callback
{
	ResultHolder inputData;
	Callback listener;
	public enum Step { ENROLL_CONTINUE, AUTHSTART_CONTINUE, CHALLENGE_CONTINUE, SITETOUSER_CONTINUE, TERMS_CONTINUE }

	private boolean backPressed = false;

	/** Called when the fragment is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.inputData = (ResultHolder) getInputData();
		this.listener = inputData.getCallback();
		// The generation comes with the input data: the retry handler reads it to decide between
		// restart and replay.
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(ResourceLayouts.fragment_error_retry, container, false);
		TextView errorDisplay = view.findViewById(ResourceIds.error_text);
		errorDisplay.setText(inputData.getTag());

		Button retryButton = view.findViewById(ResourceIds.retry_button);
		retryButton.setText(LocalizedStrings.get("lang.common.action.retry", "Retry"));
		retryButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Generation 11 restarts authentication; any other value replays the stored step.
				if (inputData.getGeneration() == 11)
					AuthNavigator.restart(ErrorRetryFragment.this, false);
				else
					onRetryAction();
			}
		});

		this.configureCustomToolbar(view);

		return view;
	}

	@Override
	public void configureCustomToolbar(View view)
	{
		// Continue and cancel are hidden, leaving retry and back as the only ways out.
		super.configureCustomToolbar(view, false);
		setContinueVisibility(View.GONE);
		setCancelVisibility(View.GONE);
	}

	private void onRetryAction()
	{
		// A null step throws in the switch. getResult must hold an EnrollmentRequest for
		// ENROLL_CONTINUE and an AuthorizationRequest for the other steps, or the cast throws.
		Step action = inputData.getWorkSpec();

		switch (action)
		{
		case ENROLL_CONTINUE:
			startEnrollFlow();
			break;
		case AUTHSTART_CONTINUE:
		case CHALLENGE_CONTINUE:
		case SITETOUSER_CONTINUE:
		case TERMS_CONTINUE:
			startAuthFlow();
			break;
		}
	}

	/** Repeats the enroll process. */
	private void startEnrollFlow()
	{
		EnrollmentRequest request = (EnrollmentRequest) inputData.getResult();
		DeviceService device = PluginRegistry.getInstance().get(DeviceService.class);
		device.enroll(request, this);
	}

	/** Repeats the auth process. */
	private void startAuthFlow()
	{
		AuthorizationRequest request = (AuthorizationRequest) inputData.getResult();
		AuthenticationService auth = PluginRegistry.getInstance().get(AuthenticationService.class);
		auth.authenticate(request, this);
	}

	@Override
	public void onSuccess(Object result)
	{
		// Any success from the replayed or restarted call leaves this screen; a replayed step's
		// result goes on to the failed step's callback.
		Navigator.navigateBack(getActivity());
		if (!backPressed && listener != null)
			listener.onSuccess(result);
	}

	/**
	 * Every error passed here must be an ApiException, or the cast throws.
	 */
	@Override
	public void onError(Exception e)
	{
		// Leave the screen only for error code 11 after a back press.
		if (((ApiException)e).getCode() == 11 && backPressed)
			Navigator.navigateBack(getActivity());
	}

	@Override
	public boolean onBack()
	{
		// Set before restarting, so a code 11 error from that restart closes this screen.
		// Returning true marks the back press as handled.
		backPressed = true;
		AuthNavigator.restartWithCallback(this, false, this);
		return true;
	}
}
