/*
 * Batches event strings in memory and hands them to an uploader, and keeps a file store for
 * payloads that could not be sent. addEvent joins values with a \1 separator and calls uploadCache
 * when the count reaches 20. A main-thread Handler also calls uploadCache 15 seconds after
 * construction and every 60 seconds after that. saveOrUploadStored either writes one payload to a
 * numbered file in a private app directory or reads, deletes and uploads one such file, and both
 * run on the supplied executor.
 */
package com.selvovel.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.concurrent.Executor;

public class EventCache {
    /**
     * Pending events joined by \1, with an initial capacity of 100 * 1024 chars.
     */
    public StringBuffer buffer = new StringBuffer(100 * 1024);
    public EventUpload uploader;
    /**
     * Values appended since the last flush; it is reset only when uploadCache finds a non-empty
     * buffer.
     */
    public int count;
    public final Context context;
    public Executor executor;

    /**
     * Receives one batch string at a time; EventManager passes its HttpSender here.
     */
    public interface EventUpload {
        void upload(String url);
    }

    public EventCache(Context context, EventUpload upload, Executor executor) {
        this.context = context;
        this.uploader = upload;
        this.executor = executor;
        // Flush the cache 15s after start, then once a minute
        final Handler handler = new Handler(Looper.getMainLooper());
        // The runnable reposts itself after each run, so the flush repeats every 60000 ms on the
        // main looper, and nothing here cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                uploadCache();
                handler.postDelayed(this, 60000L);
                if (EventManager.debug)
                    Log.i("EventCache", "mMaxTime   1min");

            }
        }, 15 * 1000);
    }

    public void addEvent(String value) {
        // The separator goes only between values, so adding "a" then "b" gives "a\1b", with no
        // leading or trailing separator.
        if (buffer.length() != 0) {
            buffer.append("\1");
        }
        buffer.append(value);
        count++;
        if (EventManager.debug)
            Log.i("EventCache", count + "  add   " + value);
        // This is an equality test, and uploadCache resets count to 0, so the flush fires again at
        // every 20th value after the last flush.
        if (count == 20) {
            uploadCache();

        }
    }

    /**
     * Takes a snapshot of the buffer, hands it to the uploader, then clears the buffer; an empty
     * buffer leaves count unchanged and uploads nothing.
     */
    public void uploadCache() {
        String value = buffer.toString();
        if (EventManager.debug)
            Log.i("EventCache", "uploadCache   " + value);
        if (!TextUtils.isEmpty(value)) {
            uploader.upload(value);
            // The uploader already holds the snapshot string, so clearing the buffer afterwards
            // does not change what was sent.
            buffer.delete(0, buffer.length());
            count = 0;
        }
    }

    /**
     * With uploadStored true, one stored file is uploaded and data is ignored. With uploadStored
     * false, data is written to a new file on the executor, off the calling thread.
     */
    public void saveOrUploadStored(final boolean uploadStored, final String data) {
        if (uploadStored) {
            uploadDisk();
        } else {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    saveDisk(data);
                }
            });
        }
    }

    /**
     * Uploads at most one stored file per call, on the executor so file I/O stays off the caller's
     * thread.
     */
    protected void uploadDisk() {
        if (EventManager.debug) Log.i("EventCache", "uploadDisk");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File eventDir = context.getDir("TriggerEventLocal_D", Context.MODE_PRIVATE);
                if (eventDir.exists()) {
                    // Only names that Integer.parseInt accepts, such as "0" or "12", are kept;
                    // listFiles gives no guaranteed order, so files[0] is whichever entry comes
                    // first.
                    File[] files = eventDir.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            try {
                                Integer.parseInt(filename);
                                return true;
                            } catch (NumberFormatException e) {
                                return false;
                            }
                        }
                    });
                    if (files != null && files.length > 0) {
                        FileInputStream inputStream = null;
                        try {
                            inputStream = new FileInputStream(files[0]);
                            byte[] buffer = new byte[inputStream.available()];
                            inputStream.read(buffer);
                            // Upload only follows a successful delete, so a file that cannot be
                            // deleted is not uploaded and stays for a later call.
                            if (files[0].delete()) {
                                uploader.upload(new String(buffer));
                            }
                        } catch (Exception e) {
                            Log.e("EventCache", "uploadDisk", e);
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    Log.e("EventCache", "uploadDisk close", e);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes data to the first free numbered file in the same private directory that uploadDisk
     * reads.
     */
    protected void saveDisk(String data) {
        if (EventManager.debug) Log.i("EventCache", "saveDisk  " + data);
        File eventlocalFileDir = context.getDir("TriggerEventLocal_D", Context.MODE_PRIVATE);
        File localEventFile;
        // getDir has already created the directory, so mkdirs normally returns false; it returns
        // true only when it made the directory itself, which is then empty, and "0" is used.
        if (eventlocalFileDir.mkdirs()) {
            localEventFile = new File(eventlocalFileDir, "0");
        } else {
            String[] names = eventlocalFileDir.list();
            if (names == null) {
                localEventFile = new File(eventlocalFileDir, "" + 0);
            } else {
                // Counting starts at the number of entries and goes up until a name is free: with
                // "0", "1" and "3" present, index starts at 3, which exists, so "4" is used.
                int index = names.length;
                while (true) {
                    localEventFile = new File(eventlocalFileDir, "" + index);
                    if (localEventFile.exists()) {
                        index++;
                    } else {
                        break;
                    }
                }
            }
        }
        FileOutputStream fileOutputStream = null;
        try {
            localEventFile.createNewFile();
            fileOutputStream = new FileOutputStream(localEventFile);
            // getBytes uses the platform default charset, the same one new String uses when
            // uploadDisk reads the file back.
            fileOutputStream.write(data.getBytes());
            fileOutputStream.flush();
        } catch (Exception e) {
            Log.e("EventCache", "saveDisk", e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    Log.e("EventCache", "saveDisk close", e);
                }
            }
        }
    }
}
