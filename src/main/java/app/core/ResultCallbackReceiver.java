/*
 * Delivers an integer result code and a Bundle to onReceiveResult, either in the same process or
 * across processes through a binder. A receiver built with a Handler is local, and send posts the
 * result to that handler, or calls onReceiveResult directly when the handler is null. Writing the
 * receiver to a Parcel creates a ResultStub on first use and writes its binder. The copy read back
 * from the Parcel is remote and forwards send through that binder, so the result reaches the
 * original object's onReceiveResult.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import android.support.v4.os.IResultReceiver;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ResultCallbackReceiver implements Parcelable {
  IResultReceiver callback;
  final boolean isLocal;
  final Handler handler;
  public static final Parcelable.Creator<ResultCallbackReceiver> CREATOR = new Parcelable.Creator<ResultCallbackReceiver>() {
    public ResultCallbackReceiver createFromParcel(Parcel in) {
      return new ResultCallbackReceiver(in);
    }

    public ResultCallbackReceiver[] newArray(int size) {
      return new ResultCallbackReceiver[size];
    }
  };

  public ResultCallbackReceiver(Handler handler) {
    this.isLocal = true;
    this.handler = handler;
  }

  public void send(int resultCode, Bundle resultData) {
    // Local receivers never use callback, and remote ones always have a null handler, so exactly
    // one branch applies.
    if (this.isLocal) {
      if (this.handler != null) {
        this.handler.post(new ResultTask(resultCode, resultData));
      } else {
        this.onReceiveResult(resultCode, resultData);
      }
    } else if (this.callback != null) {
      try {
        this.callback.send(resultCode, resultData);
      } catch (RemoteException e) {
      }
    }
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    synchronized (this) {
      // The stub is created once under the lock, so parcelling the same receiver again writes the
      // same binder.
      if (this.callback == null) {
        this.callback = new ResultStub();
      }

      out.writeStrongBinder(this.callback.asBinder());
    }
  }

  /**
   * Receivers rebuilt from a Parcel have no handler and isLocal false, so send only goes through
   * the binder.
   */
  ResultCallbackReceiver(Parcel in) {
    this.isLocal = false;
    this.handler = null;
    this.callback = IResultReceiver.Stub.asInterface(in.readStrongBinder());
  }

  /**
   * Subclasses override this to react to results; the default does nothing.
   */
  protected void onReceiveResult(int resultCode, Bundle resultData) {
  }

  class ResultTask implements Runnable {
    final int resultCode;
    final Bundle resultData;

    ResultTask(int resultCode, Bundle resultData) {
      this.resultCode = resultCode;
      this.resultData = resultData;
    }

    public void run() {
      ResultCallbackReceiver.this.onReceiveResult(this.resultCode, this.resultData);
    }
  }

  class ResultStub extends IResultReceiver.Stub {
    ResultStub() {
    }

    public void send(int resultCode, Bundle resultData) {
      if (ResultCallbackReceiver.this.handler != null) {
        ResultCallbackReceiver.this.handler.post(ResultCallbackReceiver.this.new ResultTask(resultCode, resultData));
      } else {
        ResultCallbackReceiver.this.onReceiveResult(resultCode, resultData);
      }

    }
  }
}
