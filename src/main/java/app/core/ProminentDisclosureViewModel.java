/*
 * The constructor starts the first load, so observers of getDisclosure get the content as soon as
 * it arrives. refresh can be called again after an error. Success sets the content and failure
 * sets the error, each through its own LiveData. clearError empties the error slot so it is not
 * shown again.
 */
package app.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** Loads the prominent disclosure's text from the bank's server; an error can be retried. */
public class ProminentDisclosureViewModel extends MBankNavFragmentViewModel {

    /** The server's answer: the disclosure's version and its HTML. */
    public static class Disclosure {
        private String version;
        private String content;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }
    }

    private final MutableLiveData<String> disclosure = new MutableLiveData<>();
    private final MutableLiveData<Exception> error = new MutableLiveData<>();

    public ProminentDisclosureViewModel() {
        // Loaded at creation, so a screen that gets this view model does not need to start the
        // load.
        refresh();
    }

    public LiveData<String> getDisclosure() {
        return disclosure;
    }

    public LiveData<Exception> getError() {
        return error;
    }

    public void refresh() {
        // A GET to "disclosures/prominent" with no body, parsed into Disclosure. Only its content
        // is published.
        new RestJsonClient().callAsync("GET", "disclosures/prominent", null, Disclosure.class, new Callback<Disclosure>() {
            @Override
            public void onSuccess(Disclosure result) {
                // setValue must run on the main thread, so this needs callAsync to deliver its
                // callback there.
                disclosure.setValue(result.getContent());
            }

            @Override
            public void onError(Exception e) {
                // A success does not clear an earlier error, and a failure does not clear the
                // content already shown.
                error.setValue(e);
            }
        });
    }

    public void clearError() {
        // Setting null tells observers there is no error to show.
        error.setValue(null);
    }
}
