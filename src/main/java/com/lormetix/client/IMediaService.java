/*
 * This file is auto-generated.  DO NOT MODIFY.
 * (Written by hand as the AIDL compiler would write it from IMediaService.aidl:
 * the control interface of the radio's MediaService, bound by ServiceManager.)
 */
package com.lormetix.client;
/**
 * Remote control for a media service, made of 25 calls: commands such as pause, seek, playlist,
 * mode, speed, interval and repeat settings; queries for duration, positions, state, index,
 * buffered percent and the current and next MusicInfo; and now-playing updates. Callers get an
 * instance from Stub.asInterface, so the same calling code works whether the service lives in this
 * process or another. Every method declares RemoteException because a cross-process call can fail
 * when the remote process dies.
 */
public interface IMediaService extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.lormetix.client.IMediaService
  {
    /**
     * Proxy writes this token at the front of every request, and onTransact checks it with
     * enforceInterface. It is also the key that attachInterface registers and queryLocalInterface
     * looks up, so both processes must carry the identical string or every call is rejected.
     */
    private static final java.lang.String DESCRIPTOR = "com.lormetix.client.IMediaService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR lets asInterface find it through
      // queryLocalInterface in the same process and hand it back directly instead of building a
      // Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.lormetix.client.IMediaService interface,
     * generating a proxy if needed.
     */
    public static com.lormetix.client.IMediaService asInterface(android.os.IBinder obj)
    {
      // A null binder, for example one that has not yet arrived from a service connection, maps to
      // a null interface, so callers must check the result before use.
      if ((obj==null)) {
        return null;
      }
      // In the owning process the binder is this Stub itself, and queryLocalInterface returns it
      // because the constructor attached it under DESCRIPTOR; across processes it returns null.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // The instanceof test keeps a local object that is registered under the same token but has
      // another type from being cast; such an object falls through to a Proxy instead.
      if (((iin!=null)&&(iin instanceof com.lormetix.client.IMediaService))) {
        return ((com.lormetix.client.IMediaService)iin);
      }
      // In the remote case a new Proxy wraps the binder on every call, with no caching, and all
      // its methods marshal their arguments through Parcels.
      return new com.lormetix.client.IMediaService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      // The Stub is its own binder, unlike Proxy, which returns the remote one.
      return this;
    }
    /**
     * Runs for each incoming call on the service side. The code selects a case; the case reads
     * arguments in exactly the order Proxy wrote them, calls the matching abstract method, then
     * writes the no-exception header followed by any result. Returning true marks the code as
     * handled, and unknown codes go to Binder's own handling.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answered before any token check so a client can ask the binder which interface it
        // implements; the reply is just DESCRIPTOR.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_pause:
        {
          // enforceInterface consumes the token Proxy wrote first and throws SecurityException
          // when it differs from DESCRIPTOR, so the method below never runs for a caller using
          // another interface.
          data.enforceInterface(descriptor);
          boolean _result = this.pause();
          // The header must come before the result because Proxy calls readException before
          // readInt. Swapping these two writes would make the client read the boolean as the
          // exception header.
          reply.writeNoException();
          // The boolean travels as an int, 1 for true and 0 for false, and Proxy maps any nonzero
          // int back to true.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_prev:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.prev();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_next:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.next();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_playAt:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          // This is the single int argument that Proxy.playAt wrote after the token; reading a
          // different type or count here would misalign everything after it.
          _arg0 = data.readInt();
          boolean _result = this.playAt(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getDuration:
        {
          data.enforceInterface(descriptor);
          int _result = this.getDuration();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getCurrentPosition:
        {
          data.enforceInterface(descriptor);
          int _result = this.getCurrentPosition();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_seekToPercent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          boolean _result = this.seekToPercent(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_setPlaylist:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.lormetix.client.entity.MusicInfo> _arg0;
          // createTypedArrayList reads an element count and then builds each MusicInfo through its
          // CREATOR. A null list sent by the client (count -1) arrives as null, and an empty list
          // arrives as an empty ArrayList.
          _arg0 = data.createTypedArrayList(com.lormetix.client.entity.MusicInfo.CREATOR);
          this.setPlaylist(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getPlaylist:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.lormetix.client.entity.MusicInfo> _result = this.getPlaylist();
          reply.writeNoException();
          // The list is written as a count plus each element's parcel form, which matches the
          // createTypedArrayList call in Proxy.getPlaylist; a null list from the service reaches
          // the client as null.
          reply.writeTypedList(_result);
          return true;
        }
        case TRANSACTION_getPlayState:
        {
          data.enforceInterface(descriptor);
          int _result = this.getPlayState();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getBufferedPercent:
        {
          data.enforceInterface(descriptor);
          int _result = this.getBufferedPercent();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setIntervalSeconds:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.setIntervalSeconds(_arg0);
          // Void calls reply with the header only, but the client still waits for it and rethrows
          // anything readException finds.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setRepeatTimes:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.setRepeatTimes(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getCurrentIndex:
        {
          data.enforceInterface(descriptor);
          int _result = this.getCurrentIndex();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setPlayMode:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.setPlayMode(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_stop:
        {
          data.enforceInterface(descriptor);
          this.stop();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_release:
        {
          data.enforceInterface(descriptor);
          this.release();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setSpeed:
        {
          data.enforceInterface(descriptor);
          float _arg0;
          // readFloat pairs with the writeFloat in Proxy.setSpeed; the value passes through
          // unchanged, with no range check on this side.
          _arg0 = data.readFloat();
          this.setSpeed(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_play:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.play();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getPosition:
        {
          data.enforceInterface(descriptor);
          long _result = this.getPosition();
          reply.writeNoException();
          // The position travels as a 64-bit long, unlike the int from getCurrentPosition, so
          // Proxy.getPosition must use readLong to keep the width in step.
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_updateNowPlaying:
        {
          data.enforceInterface(descriptor);
          android.graphics.Bitmap _arg0;
          // A leading int marker tells a null Bitmap (0) from a present one (nonzero, followed by
          // the bitmap's own parcel form). For example, updateNowPlaying(null, "a", "b") sends 0,
          // "a", "b", so the bitmap read is skipped and the two strings are read next.
          if ((0!=data.readInt())) {
            _arg0 = android.graphics.Bitmap.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          java.lang.String _arg1;
          // The strings are read as artist then album, in the order Proxy wrote them, and
          // readString returns null for a null string sent by the client.
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.updateNowPlaying(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_removeNotification:
        {
          data.enforceInterface(descriptor);
          this.removeNotification();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isDownloaded:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          boolean _result = this.isDownloaded(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getCurrentMusic:
        {
          data.enforceInterface(descriptor);
          com.lormetix.client.entity.MusicInfo _result = this.getCurrentMusic();
          reply.writeNoException();
          // This uses the same marker scheme as the Bitmap argument: 1 plus the object when
          // present, or a lone 0 for null, which Proxy.getCurrentMusic turns back into null.
          if ((_result!=null)) {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE tells MusicInfo.writeToParcel that the object is being
            // returned from a call, a flag its implementation may act on.
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getNextMusic:
        {
          data.enforceInterface(descriptor);
          com.lormetix.client.entity.MusicInfo _result = this.getNextMusic();
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        default:
        {
          // Any other code goes to android.os.Binder, which handles its own system codes and
          // otherwise reports the transaction as not handled.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Client side of the interface. Each method obtains a request and a reply Parcel, writes
     * DESCRIPTOR and the arguments, blocks in transact until the service's onTransact has run,
     * rethrows any reported exception, reads the result, and recycles both Parcels in finally. It
     * keeps no state besides the remote binder.
     */
    private static class Proxy implements com.lormetix.client.IMediaService
    {
      /**
       * This is the binder handed to asInterface; every call goes through it, and asBinder returns
       * it.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        // Answered locally from the constant, without a transaction to the service.
        return DESCRIPTOR;
      }
      @Override public boolean pause() throws android.os.RemoteException
      {
        // Parcels come from a shared pool and each must be recycled once; the finally block below
        // does so even when transact or readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          // The token goes first and the arguments after it, because the service's
          // enforceInterface reads the token before anything else.
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 makes this a two-way call: the calling thread blocks until the service
          // returns, so a caller on the main thread waits for the service's work.
          mRemote.transact(Stub.TRANSACTION_pause, _data, _reply, 0);
          // readException reads the header the Stub wrote and rethrows an exception reported by
          // the service; it must come before reading the result.
          _reply.readException();
          // Any nonzero int is true, mirroring the 1/0 encoding in onTransact.
          _result = (0!=_reply.readInt());
        }
        finally {
          // The result was already copied into a local, so recycling here (reply, then request)
          // cannot lose it; neither Parcel may be touched afterwards.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean prev() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_prev, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean next() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_next, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean playAt(int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The argument follows the token, matching the single readInt in the playAt case of
          // onTransact.
          _data.writeInt(index);
          mRemote.transact(Stub.TRANSACTION_playAt, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getDuration() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getDuration, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getCurrentPosition() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getCurrentPosition, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean seekToPercent(int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The parameter named index here is the single int that onTransact reads and passes to
          // seekToPercent, where the interface declares it as percent.
          _data.writeInt(index);
          mRemote.transact(Stub.TRANSACTION_seekToPercent, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setPlaylist(java.util.List<com.lormetix.client.entity.MusicInfo> musicList) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // writeTypedList writes the count and each element's parcel form; a null list is sent as
          // count -1 and arrives as null.
          _data.writeTypedList(musicList);
          mRemote.transact(Stub.TRANSACTION_setPlaylist, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.util.List<com.lormetix.client.entity.MusicInfo> getPlaylist() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.List<com.lormetix.client.entity.MusicInfo> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getPlaylist, _data, _reply, 0);
          _reply.readException();
          // The list is rebuilt on this side from the reply through MusicInfo.CREATOR, and it
          // comes back as null when the service returned null.
          _result = _reply.createTypedArrayList(com.lormetix.client.entity.MusicInfo.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getPlayState() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getPlayState, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getBufferedPercent() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getBufferedPercent, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setIntervalSeconds(int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(index);
          mRemote.transact(Stub.TRANSACTION_setIntervalSeconds, _data, _reply, 0);
          // Void calls still read the reply header, so an exception the service reports surfaces
          // here as a thrown exception.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setRepeatTimes(int mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(mode);
          mRemote.transact(Stub.TRANSACTION_setRepeatTimes, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int getCurrentIndex() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getCurrentIndex, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setPlayMode(int mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(mode);
          mRemote.transact(Stub.TRANSACTION_setPlayMode, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void stop() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void release() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setSpeed(float volume) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The parameter named volume carries the value for setSpeed; it is written as a float
          // and read back with readFloat.
          _data.writeFloat(volume);
          mRemote.transact(Stub.TRANSACTION_setSpeed, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean play() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_play, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public long getPosition() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getPosition, _data, _reply, 0);
          _reply.readException();
          // readLong must match the service's writeLong; reading an int here would leave half of
          // the value unread.
          _result = _reply.readLong();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void updateNowPlaying(android.graphics.Bitmap bitmap, java.lang.String artist, java.lang.String album) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The marker int comes first so the service can tell a null bitmap from a present one
          // before it reads anything else.
          if ((bitmap!=null)) {
            _data.writeInt(1);
            bitmap.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // writeString accepts null, and readString on the service side returns it as null, so
          // artist and album need no marker.
          _data.writeString(artist);
          _data.writeString(album);
          mRemote.transact(Stub.TRANSACTION_updateNowPlaying, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void removeNotification() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_removeNotification, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isDownloaded(int index) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(index);
          mRemote.transact(Stub.TRANSACTION_isDownloaded, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public com.lormetix.client.entity.MusicInfo getCurrentMusic() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.lormetix.client.entity.MusicInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getCurrentMusic, _data, _reply, 0);
          _reply.readException();
          // A zero marker means the service returned null; otherwise the MusicInfo fields follow,
          // and CREATOR rebuilds the object.
          if ((0!=_reply.readInt())) {
            _result = com.lormetix.client.entity.MusicInfo.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public com.lormetix.client.entity.MusicInfo getNextMusic() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.lormetix.client.entity.MusicInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getNextMusic, _data, _reply, 0);
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = com.lormetix.client.entity.MusicInfo.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    /**
     * Transaction codes are consecutive offsets from FIRST_CALL_TRANSACTION in declaration order.
     * Proxy sends these same constants and onTransact switches on them, so client and service must
     * be built from the same list; inserting or reordering entries shifts every later code.
     */
    static final int TRANSACTION_pause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_prev = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_next = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_playAt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_getDuration = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getCurrentPosition = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_seekToPercent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_setPlaylist = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_getPlaylist = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_getPlayState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_getBufferedPercent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_setIntervalSeconds = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_setRepeatTimes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_getCurrentIndex = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_setPlayMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_stop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_release = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_setSpeed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_play = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_getPosition = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_updateNowPlaying = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_removeNotification = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_isDownloaded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_getCurrentMusic = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    /**
     * This is the last code; a new method needs the next offset here plus matching Proxy and
     * onTransact cases.
     */
    static final int TRANSACTION_getNextMusic = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
  }
  /**
   * The commands below return a boolean that the service computes and the Proxy decodes from a 1/0
   * int; what false means is up to the implementation.
   */
  public boolean pause() throws android.os.RemoteException;
  public boolean prev() throws android.os.RemoteException;
  public boolean next() throws android.os.RemoteException;
  public boolean playAt(int index) throws android.os.RemoteException;
  public int getDuration() throws android.os.RemoteException;
  public int getCurrentPosition() throws android.os.RemoteException;
  /**
   * The value is sent as a plain int, and nothing in the marshalling limits its range.
   */
  public boolean seekToPercent(int percent) throws android.os.RemoteException;
  /**
   * The marshalling allows null, which reaches the service as null, while an empty list arrives as
   * empty.
   */
  public void setPlaylist(java.util.List<com.lormetix.client.entity.MusicInfo> musicList) throws android.os.RemoteException;
  public java.util.List<com.lormetix.client.entity.MusicInfo> getPlaylist() throws android.os.RemoteException;
  public int getPlayState() throws android.os.RemoteException;
  public int getBufferedPercent() throws android.os.RemoteException;
  public void setIntervalSeconds(int seconds) throws android.os.RemoteException;
  public void setRepeatTimes(int times) throws android.os.RemoteException;
  public int getCurrentIndex() throws android.os.RemoteException;
  public void setPlayMode(int mode) throws android.os.RemoteException;
  public void stop() throws android.os.RemoteException;
  public void release() throws android.os.RemoteException;
  public void setSpeed(float speed) throws android.os.RemoteException;
  public boolean play() throws android.os.RemoteException;
  /**
   * This returns a long, while getCurrentPosition returns an int, and each travels in its own
   * width.
   */
  public long getPosition() throws android.os.RemoteException;
  /**
   * bitmap may be null, since it travels behind a marker int, and artist and album may also be
   * null.
   */
  public void updateNowPlaying(android.graphics.Bitmap bitmap, java.lang.String artist, java.lang.String album) throws android.os.RemoteException;
  public void removeNotification() throws android.os.RemoteException;
  public boolean isDownloaded(int index) throws android.os.RemoteException;
  /**
   * This may return null; the marker int in the reply carries that case to the client.
   */
  public com.lormetix.client.entity.MusicInfo getCurrentMusic() throws android.os.RemoteException;
  /**
   * Null is carried the same way as for getCurrentMusic.
   */
  public com.lormetix.client.entity.MusicInfo getNextMusic() throws android.os.RemoteException;
}
