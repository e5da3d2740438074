/*
 * Carries five callback calls across a Binder boundary. The Proxy packs each call's arguments into
 * a Parcel and sends it one-way, and the Stub's onTransact unpacks them and calls the matching
 * abstract method on the receiving side. Both sides must agree on the transaction codes and on the
 * order in which arguments are written and read. Receivers subclass Stub, and callers obtain an
 * IJarvisCallback through asInterface.
 */
package android.speech.jarvis;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IJarvisCallback extends IInterface {

	public void newWordsAvailable(long version) throws RemoteException;

	public abstract static class Stub extends Binder implements IJarvisCallback {

		private static final String DESCRIPTOR = "android.speech.jarvis.IJarvisCallback";
		/**
		 * Codes run consecutively from FIRST_CALL_TRANSACTION, and Proxy and onTransact share
		 * these constants, so renumbering one side alone would route calls to the wrong method.
		 */
		static final int TRANSACTION_newWordsAvailable = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_listen = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_blockTill = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_queryAction = IBinder.FIRST_CALL_TRANSACTION + 4;

		/**
		 * Construct the stub and attach it to the interface.
		 */
		public Stub() {
			// Registering the descriptor lets queryLocalInterface in asInterface find this object
			// when caller and receiver share a process.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder, the object itself when it is local, and otherwise a
		 * Proxy that forwards every call through transact.
		 */
		public static IJarvisCallback asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof IJarvisCallback) {
				return (IJarvisCallback) iin;
			}
			return new Proxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			long version;
			boolean keepListening;
			Bundle params;
			switch (code) {
			// Answers descriptor queries; this is the only case that writes to reply.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_newWordsAvailable: {
				// Each case first checks the interface token written by the Proxy, then reads
				// arguments in exactly the order they were written.
				data.enforceInterface(DESCRIPTOR);
				version = data.readLong();
				newWordsAvailable(version);
				return true;
			}
			case TRANSACTION_listen: {
				data.enforceInterface(DESCRIPTOR);
				version = data.readLong();
				// Booleans travel as an int: the Proxy writes 1 for true and 0 for false, and any
				// nonzero value reads as true.
				keepListening = (0 != data.readInt());
				listen(version, keepListening);
				return true;
			}
			case TRANSACTION_blockTill: {
				data.enforceInterface(DESCRIPTOR);
				version = data.readLong();
				blockTill(version);
				return true;
			}
			case TRANSACTION_stop: {
				data.enforceInterface(DESCRIPTOR);
				version = data.readLong();
				stop(version);
				return true;
			}
			case TRANSACTION_queryAction: {
				data.enforceInterface(DESCRIPTOR);
				int action = data.readInt();
				params = null;
				// An int flag precedes the Bundle; 0 means the caller passed null, so params stays
				// null and nothing more is read.
				if (0 != data.readInt()) {
					params = Bundle.CREATOR.createFromParcel(data);
				}
				queryAction(action, params);
				return true;
			}
			}
			// Unrecognized codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IJarvisCallback {

			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void newWordsAvailable(long version) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(version);
					// FLAG_ONEWAY with a null reply means the call returns without waiting for the
					// receiver, so no result comes back.
					mRemote.transact(TRANSACTION_newWordsAvailable, _data, null, IBinder.FLAG_ONEWAY);
				} finally {
					// Recycling in finally returns the Parcel to the pool even when transact
					// throws.
					_data.recycle();
				}
			}

			@Override
			public void listen(long version, boolean keepListening) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(version);
					_data.writeInt(keepListening ? 1 : 0);
					mRemote.transact(TRANSACTION_listen, _data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void blockTill(long version) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(version);
					mRemote.transact(TRANSACTION_blockTill, _data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void stop(long version) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(version);
					mRemote.transact(TRANSACTION_stop, _data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void queryAction(int action, Bundle params) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(action);
					if (null != params) {
						_data.writeInt(1);
						params.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(TRANSACTION_queryAction, _data, null, IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}

			}
		}
	}

	public void listen(long version, boolean keepListening) throws RemoteException;

	public void blockTill(long version) throws RemoteException;

	public void stop(long version) throws RemoteException;

	public void queryAction(int action, Bundle params) throws RemoteException;
}
