/*
 * Shows the stored image of a deposited check. On view creation it reads the DepositInfo input,
 * hands it to the host activity, shows progress and submits a CheckDepositsRequest with the front
 * and back ids to the DepositService taken from PluginRegistry. On success the returned bytes are
 * stored on the DepositInfo, decoded and displayed, with a zoom touch listener on the root view;
 * on error progress is hidden and either ErrorHandler or a generic dialog reports it. The toolbar
 * close control opens Navigator with the same DepositInfo.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class CheckImageFragment extends BaseFragment {

    private DepositInfo depositInfo;
    private DepositService viewModel;
    private View rootView;
    private ImageView imageView;
    private TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(DepositResources.LayoutRes.CHECK_IMAGE_LAYOUT, container, false);
        imageView = rootView.findViewById(DepositResources.IdRes.CHECK_IMAGE_VIEW);
        rootView.setOnTouchListener(new ImageZoomTouchListener(imageView));

        viewModel = PluginRegistry.getInstance().get(DepositService.class);

        // The host must be an AppCompatActivity here and a CheckHostActivity below, or the casts
        // throw ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar toolbar = setupToolbar(rootView);
        activity.setSupportActionBar(toolbar);

        // Assigned after setupToolbar, which works because the close listener reads this field
        // only when clicked.
        depositInfo = (DepositInfo) getInputData();
        ((CheckHostActivity)getActivity()).setDepositInfo(depositInfo);

        getMBankNavViewModel().showProgress();

        Callback<CheckDepositsResponse> callback = new Callback<CheckDepositsResponse>() {
            @Override
            public void onSuccess(CheckDepositsResponse response) {
                handleResponse(response);
            }

            public void handleResponse(CheckDepositsResponse response) {
                getMBankNavViewModel().hideProgress();
                depositInfo.setImageData(response.getImageData());
                // decodeByteArray returns null for bytes it can't decode, which leaves the
                // ImageView empty.
                Bitmap toDecode = BitmapFactory.decodeByteArray(depositInfo.getImageData(), 0, depositInfo.getImageData().length);
                imageView.setImageBitmap(toDecode);
                // MATRIX, so the zoom listener's setImageMatrix takes effect.
                imageView.setScaleType(ImageView.ScaleType.MATRIX);

            }

            @Override
            public void onError(Exception error) {
                getMBankNavViewModel().hideProgress();
                // When ErrorHandler has already handled the error, the generic error dialog is
                // skipped.
                if(ErrorHandler.handle(error,getActivity())){
                    return;
                }
                showError(LocalizedStrings.get("lang.checkdeposit.message.errorTitle", "Error"), error.getMessage());
            }

        };

        CheckDepositsRequest request = new CheckDepositsRequest();
        request.setFrontId(depositInfo.getFrontId());
        request.setBackId(depositInfo.getBackId());

        // The request is sent each time the view is created, so a recreated view fetches the image
        // again.
        viewModel.submit(request, callback);

        return rootView;
    }

    private Toolbar setupToolbar(View view){
        Toolbar toolbar = view.findViewById(DepositResources.IdRes.TOOLBAR);

        titleView = toolbar.findViewById(DepositResources.IdRes.TOOLBAR_CLOSE);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.open(getActivity(), depositInfo);
            }
        });

        return toolbar;
    }
}
