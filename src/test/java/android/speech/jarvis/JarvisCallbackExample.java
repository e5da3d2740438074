package android.speech.jarvis;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Example: a receiver that extends IJarvisCallback.Stub, and a caller that sends it
 * each call through the proxy that Stub.asInterface gives for the receiver's remote end.
 * Run it with: mvn -q test -Dtest=JarvisCallbackExample
 */
@RunWith(RobolectricTestRunner.class)
public class JarvisCallbackExample {

	/** Prints each call it gets, and keeps it in mCalls. */
	static class Receiver extends IJarvisCallback.Stub {
		/**
		 * Calls are kept in arrival order. The tests compare the whole list, so an extra or
		 * reordered call fails them.
		 */
		final List<String> mCalls = new ArrayList<>();

		private void received(String call) {
			mCalls.add(call);
			System.out.println("received " + call);
		}

		@Override
		public void newWordsAvailable(long version) {
			received("newWordsAvailable " + version);
		}

		@Override
		public void listen(long version, boolean keepListening) {
			received("listen " + version + " " + keepListening);
		}

		@Override
		public void blockTill(long version) {
			received("blockTill " + version);
		}

		@Override
		public void stop(long version) {
			received("stop " + version);
		}

		@Override
		public void queryAction(int action, Bundle params) {
			if (params != null) {
				params.keySet(); // unparcel it, so that its entries print
			}
			received("queryAction " + action + " " + params);
		}
	}

	/** Stands for the other process's end of the receiver: hands each transaction on to it. */
	static IBinder remoteEndOf(final Binder receiver) {
		// The wrapper has no interface attached, so asInterface gives a proxy rather than the
		// receiver itself. Each call is then written to a Parcel and read back by the stub.
		return new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				// The stub's result is handed back unchanged, so a code it does not handle still
				// makes transact return false.
				return receiver.transact(code, data, reply, flags);
			}
		};
	}

	@Test
	public void run() throws RemoteException {
		IJarvisCallback callback = IJarvisCallback.Stub.asInterface(remoteEndOf(new Receiver()));
		Bundle params = new Bundle();
		params.putString("app", "com.example.mail");

		callback.newWordsAvailable(1);
		callback.listen(2, true);
		callback.blockTill(3);
		callback.stop(4);
		callback.queryAction(JarvisConstants.TOGGLE_LAST_APP, params);
	}
}
