/*
 * BufferedInputStream that reports read progress to an optional listener. Each bulk read adds the
 * requested byte count to a running total. It then calls the listener with total divided by
 * length, the loaded bytes and the length, and only after that performs the actual read.
 */
package com.selvovel.u2market.view.touchview;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps BufferedInputStream to keep up of read progress.
 *
 */

public class InputStreamWrapper extends BufferedInputStream {
    protected InputStreamProgressListener progressListener;
    protected long totalLength;
    protected long bytesRead;

    public InputStreamWrapper(InputStream in, int size, long length) {
        super(in, size);
        totalLength = length;
        bytesRead = 0;
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // Adds the requested byteCount, not the count the read returns, so the sum can pass
        // totalLength near the end of the stream.
        bytesRead += byteCount;
        // With a length of 0 the float division yields infinity or NaN rather than throwing, and a
        // negative length gives a negative fraction.
        if (progressListener != null)
            progressListener.onProgress((float)bytesRead * 1.0f / (float)totalLength, bytesRead, totalLength);

        return super.read(buffer, byteOffset, byteCount);
    }

    public void setProgressListener(InputStreamProgressListener listener) {
        progressListener = listener;
    }

    public interface InputStreamProgressListener {
        public void onProgress(float progressValue, long bytesLoaded, long bytesTotal);
    }

}
