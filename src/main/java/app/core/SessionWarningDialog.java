/*
 * An activity that calls prepareSession on create, then shows a non-cancelable session-timeout
 * warning. Before the dialog it loads a class through ReflectionUtil, constructs it with this
 * activity as the Context and calls a no-argument method on it. A failure in either step stops the
 * dialog from appearing and propagates. Wrapped throwables are unwrapped to their cause and
 * rethrown unchecked through sneakyThrow.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public class SessionWarningDialog extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareSession();
        showSessionWarning();
    }

    private void showSessionWarning() {
        try {
            // Creates the reflectively resolved helper for this activity and runs its no-argument method
            Object newInstance;
            try {
                Object[] objArr = new Object[1];
                objArr[0] = this;
                // Both reflective steps resolve the class through the same ReflectionUtil call, so
                // the method runs on the instance created here.
                newInstance = ((Class) ReflectionUtil.invokeCharMethod('\u6e03', 0, 4)).getDeclaredConstructor(Context.class).newInstance(objArr);
            } catch (Throwable th) {
                // Reflection wraps a constructor or method failure in InvocationTargetException;
                // rethrowing the cause surfaces the real error, and a throwable with no cause is
                // rethrown unchanged.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            try {
                ((Class) ReflectionUtil.invokeCharMethod('\u6e03', 0, 4)).getMethod("\u02cf", new Class[0]).invoke(newInstance, new Object[0]);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            AlertDialogFragment sessionWarningDialog = AlertDialogFragment.create(new AlertDialog.Builder(this)
                    .setTitle(LocalizedStrings.get("lang.authentication.title.sessionWarning", "Session Warning"))
                    .setMessage(LocalizedStrings.get("lang.authentication.message.timeoutWarning", "Your secure session is about to time out. Would you like to remain signed on?"))
                    .setPositiveButton(LocalizedStrings.get("lang.common.action.ok", "OK"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The only button keeps the user signed on: it closes the warning and dismisses.
                            finish();
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false));
            sessionWarningDialog.setCancelable(false);
            // The tag differs from the class name, so any lookup of this fragment by tag must use
            // this exact string.
            sessionWarningDialog.show(getSupportFragmentManager(), "signOffWarningDialog");
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves this method as an undeclared throw.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
