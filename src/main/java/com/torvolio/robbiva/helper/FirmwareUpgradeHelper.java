/*
 * Sends a firmware image from the app's assets over BLE as raw chunks of up to 500 bytes. Each
 * chunk is paced by the library reporting its write as complete, not by device acknowledgements.
 * start() writes an info command holding a fixed version value, the image size and the part count.
 * A 05 notification with status 1 starts the background send and requests a 512 MTU, and a 06
 * notification reports the final result. write() calls itself from its own success callback,
 * sharing mSendCount and mTotalSize across those calls until the image runs out.
 */
package com.torvolio.robbiva.helper;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.torvolio.robbiva.FirmwareUpgradeCallback;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.DataParserUtil;
import com.torvolio.robbiva.util.MathUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FirmwareUpgradeHelper {
    private static FirmwareUpgradeHelper mHelper;
    private final BleHelper mBleHelper;
    private final Handler mHandler;
    private FirmwareUpgradeCallback callback;
    private int mTotalSize;
    private final static String FIRMWARE_NAME = "newappV5.bin";
    /**
     * Chunk size for write. The part count in the info command is derived from it as well.
     */
    private final static int PART_DATA_LEN = 500;
    private final static String TAG = "FirmwareUpgradeHelper";

    /**
     * Bytes read and handed to the BLE write so far; progress is this divided by mTotalSize.
     */
    private int mSendCount;

    /**
     * 接收BLE数据
     */
    private final BleNotifyCallback bleNotifyCallback = new BleNotifyCallback() {

        @Override
        public void onNotifySuccess() {
        }

        @Override
        public void onNotifyFailure(BleException exception) {
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            ReadData readData  =new ReadData(data);
            if(readData.getNo().equalsIgnoreCase("06")){
                if(Integer.parseInt(readData.getContent(),16)==1) {
                    callback.onSuccess();
                }else{
                    callback.onFailed("固件升级失败");
                }
            }else if(readData.getNo().equalsIgnoreCase("05")){
                if(DataParserUtil.parserFirmwareUpgradeStatus(readData.getContent())==1){
                    // The send thread is started first and waits a second before its first write,
                    // while the MTU request goes out at once; the MTU outcome is not acted on.
                    sendFirmvare();
                    mBleHelper.setMtu(512, new BleMtuChangedCallback() {
                        @Override
                        public void onMtuChanged(int mtu) {

                        }

                        @Override
                        public void onSetMTUFailure(BleException exception) {

                        }
                    });
                }
            }

        }
    };

    private FirmwareUpgradeHelper() {
        mBleHelper = BleHelper.getInstance();
        mBleHelper.addNotifyListener(bleNotifyCallback);
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static FirmwareUpgradeHelper getInstance() {
        if (mHelper == null) {
            mHelper = new FirmwareUpgradeHelper();
        }
        return mHelper;
    }

    public void setFirmwareUpgradeCallback(FirmwareUpgradeCallback callback) {
        this.callback = callback;
    }

    public void start() {
        try {
            mTotalSize = MyApplication.appContext.getAssets().open(FIRMWARE_NAME).available();
            //写固件信息
            sendFirmwareInfo(mTotalSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送固件信息
     */
    private void sendFirmwareInfo(int totalSize) {
        WriteData writeData = new WriteData("05");
        List<String> contents = new ArrayList<>();
        // The version field is always 5, written as 2 hex digits.
        contents.add(CommonUtil.intToHexString(5, 2));
        contents.add(CommonUtil.intToHexString(totalSize, 8));
        // The part count rounds up: 1200 bytes gives 2 with 200 left over, so 3 parts.
        int partCount = totalSize / PART_DATA_LEN;
        if ((totalSize % PART_DATA_LEN) > 0) {
            partCount += 1;
        }
        contents.add(CommonUtil.intToHexString(partCount, 4));
        writeData.setContents(contents);
        mBleHelper.write(writeData.toBytes(), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
                callback.onFailed(exception.getDescription());
            }
        });
    }

    /**
     * 发送固件主体
     */
    private void sendFirmvare() {
        mHandler.post(() -> callback.onStart());
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                InputStream is = MyApplication.appContext.getAssets().open(FIRMWARE_NAME);
                mTotalSize = is.available();
                mSendCount = 0;
                write(is);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Only the notify listener is unregistered here; clearing mHelper makes the next getInstance()
     * register a fresh one.
     */
    public void destroy() {
        mBleHelper.removeNotifyListener(bleNotifyCallback);
        mHelper = null;
    }

    private synchronized void write(InputStream is) {
        try {
            // The chunk size is capped by the bytes remaining. For 1200 bytes the sizes are 500,
            // 500 and 200, then 0; reading into a zero-length array returns 0, so len is 0 and the
            // chain ends.
            byte[] buffer = new byte[mSendCount + PART_DATA_LEN > mTotalSize ? mTotalSize - mSendCount : PART_DATA_LEN];
            int len = is.read(buffer);
            int n;
            // Keeps reading until the chunk is full or the stream yields no more bytes.
            while (len > 0 && len < buffer.length && (n = is.read(buffer, len, buffer.length - len)) > 0) {
                len += n;
            }
            if (len > 0) {
                mSendCount += len;
                mBleHelper.write(buffer, false, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // The BLE library may split a chunk into several packets. The next chunk
                        // is sent only when the last packet of this one is reported.
                        if (current >= total) { //一个packet发送完成
                            mHandler.post(() -> {
                                float progress = (mSendCount * 100.0f / mTotalSize);
                                callback.progress(MathUtil.round(progress, 2));
                            });
                            try {
                                // Pauses 120 ms on the callback thread before reading and writing
                                // the next chunk.
                                Thread.sleep(120); //休眠
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            write(is);
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        callback.onFailed(exception.getDescription());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
