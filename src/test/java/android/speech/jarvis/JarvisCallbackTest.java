/*
 * Checks that calls made through the proxy reach a JarvisCallbackExample.Receiver intact. The test
 * pairs the receiver with the forwarding binder from remoteEndOf and compares the strings it
 * records in mCalls. JUnit builds a new instance for each test, so mCalls starts empty every time.
 */
package android.speech.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JarvisCallbackTest {

	private final JarvisCallbackExample.Receiver mReceiver = new JarvisCallbackExample.Receiver();
	/**
	 * The forwarding Binder has no local interface attached, so asInterface cannot hand back the
	 * stub and returns a proxy, which makes every call travel through parcels.
	 */
	private final IBinder mRemote = JarvisCallbackExample.remoteEndOf(mReceiver);
	private final IJarvisCallback mCallback = IJarvisCallback.Stub.asInterface(mRemote);

	@Test
	public void asInterfaceGivesNullTheStubOrAProxy() {
		assertNull(IJarvisCallback.Stub.asInterface(null));
		// Given the stub itself, asInterface finds it as the local interface and returns it
		// unchanged.
		assertSame(mReceiver, IJarvisCallback.Stub.asInterface(mReceiver));
		assertNotSame(mReceiver, mCallback);
		assertSame(mRemote, mCallback.asBinder());
	}

	@Test
	public void newWordsAvailableReachesTheReceiver() throws RemoteException {
		mCallback.newWordsAvailable(42);
		assertEquals(Arrays.asList("newWordsAvailable 42"), mReceiver.mCalls);
	}

	@Test
	public void listeningControlReachesTheReceiver() throws RemoteException {
		mCallback.listen(1, true);
		mCallback.listen(2, false);
		mCallback.blockTill(3);
		mCallback.stop(4);
		assertEquals(Arrays.asList("listen 1 true", "listen 2 false", "blockTill 3", "stop 4"),
				mReceiver.mCalls);
	}

	@Test
	public void queryActionCarriesTheBundleOrNull() throws RemoteException {
		Bundle params = new Bundle();
		params.putString("app", "mail");
		mCallback.queryAction(JarvisConstants.TOGGLE_LAST_APP, params);
		mCallback.queryAction(JarvisConstants.TOGGLE_LAST_APP, null);
		// The Bundle prints its entries only because the receiver unparcels it first, and a null
		// Bundle arrives as null.
		assertEquals(Arrays.asList("queryAction 1 Bundle[{app=mail}]", "queryAction 1 null"),
				mReceiver.mCalls);
	}

	@Test
	public void interfaceTransactionWritesTheDescriptorAndUnknownCodesFail() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		// The forwarded transaction reaches the stub, which answers with its descriptor string.
		mRemote.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0);
		assertEquals("android.speech.jarvis.IJarvisCallback", reply.readString());
		// The stub has no method for this code, so the transaction reports false.
		assertFalse(mRemote.transact(IBinder.LAST_CALL_TRANSACTION, data, reply, 0));
		data.recycle();
		reply.recycle();
	}
}
