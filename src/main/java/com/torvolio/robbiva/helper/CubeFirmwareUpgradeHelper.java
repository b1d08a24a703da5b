/*
 * Sends a firmware image from the app's assets to a connected device over BLE in numbered parts,
 * and waits for the device to acknowledge each part before sending the next. start() sends the
 * image size and part count. A notification coded 05 with status 1 raises the MTU and then starts
 * sending on a worker thread. Each 07 reply either moves on to the next part after 10 ms or
 * resends the part still held in the buffer, and a 06 reply gives the final result. mTotalSize,
 * mSendCount, buffer, mCurrentPart and resendCount carry state between write calls and the notify
 * callback. The callback must be set before start(), because every path calls it without a null
 * check.
 */
package com.torvolio.robbiva.helper;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.torvolio.robbiva.FirmwareUpgradeCallback;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.WriteData;
import com.torvolio.robbiva.entity.firmware.CubeFirmwareUpdateInfo;
import com.torvolio.robbiva.util.CommonUtil;
import com.torvolio.robbiva.util.DataParserUtil;
import com.torvolio.robbiva.util.MathUtil;
import com.torvolio.robbiva.util.MyLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CubeFirmwareUpgradeHelper {
    /**
     * Single shared instance. destroy() clears it, so the next getInstance() builds a new one and
     * registers its listeners again.
     */
    private static CubeFirmwareUpgradeHelper mHelper;
    private final BleHelper mBleHelper;
    private final Handler mHandler;
    private FirmwareUpgradeCallback callback;
    private int mTotalSize;
    private InputStream mSendInputStream;
    /**
     * Payload bytes per part. sendFirmwareInfo derives the part count from it and write derives
     * each part's offset from it.
     */
    private final static int PART_DATA_LEN = 220;
    private final static String TAG = "CubeFirmwareUpgradeHelper";
    private static String mCurrentFirmwareName = "HC32F4A0cubeNEW1_3_9.bin";
    /**
     * Byte offset at the end of the last part handed to write; the 07 handler divides it by
     * mTotalSize to get progress.
     */
    private int mSendCount;
    /**
     * Consecutive failed tries for the current part. It is reset after each acknowledged part and
     * at the start of a send.
     */
    private int resendCount = 0;

    /**
     * 蓝牙断开时通知升级失败
     */
    private final BleGattCallback bleGattCallback = new BleGattCallback() {

        @Override
        public void onStartConnect() {

        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {

        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {

        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            // Any disconnect reports failure, whether or not an upgrade is running, so a callback
            // must already be set.
            callback.onFailed("蓝牙断开...");
        }
    };

    /**
     * Registers both listeners once per instance. The main-looper handler is used to post
     * UI-facing callbacks from worker threads.
     */
    private CubeFirmwareUpgradeHelper() {
        mBleHelper = BleHelper.getInstance();
        mBleHelper.addBleGattCallback(bleGattCallback);
        mBleHelper.addNotifyListener(bleNotifyCallback);
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static CubeFirmwareUpgradeHelper getInstance() {
        if (mHelper == null) {
            mHelper = new CubeFirmwareUpgradeHelper();
        }
        return mHelper;
    }

    public void setFirmwareUpgradeCallback(FirmwareUpgradeCallback callback) {
        this.callback = callback;
    }

    /**
     * Unregisters both listeners and drops the singleton. The 07 handler checks mHelper for null,
     * so acknowledgements that arrive after this call no longer drive further writes.
     */
    public void destroy() {
        mBleHelper.removeNotifyListener(bleNotifyCallback);
        mBleHelper.removeBleGattCallback(bleGattCallback);
        mHelper = null;
    }

    public void start() {
        try {
            // The asset stream's available() count is taken as the image size. This stream is only
            // measured; sendFirmvare opens a fresh stream to read from.
            mTotalSize = MyApplication.appContext.getAssets().open(mCurrentFirmwareName).available();
            sendFirmwareInfo(new CubeFirmwareUpdateInfo().getLatestFirmwareVersion(), mTotalSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送固件信息
     */
    private void sendFirmwareInfo(int latestFirmwareVersion, int totalSize) {
        WriteData writeData = new WriteData("05");
        List<String> contents = new ArrayList<>();
        // The fields are hex strings of 2, 8 and 4 digits: version, total size and part count.
        contents.add(CommonUtil.intToHexString(latestFirmwareVersion, 2));
        contents.add(CommonUtil.intToHexString(totalSize, 8));
        // The part count rounds up. A 1000-byte image gives 1000 / 220 = 4 with 120 left over, so
        // 5 parts.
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
                callback.onFailed("固件升级失败!" + exception.getDescription());
            }
        });
    }

    /**
     * 发送固件主体
     */
    private void sendFirmvare() {
        mHandler.post(() -> callback.onStart());
        // Reading and writing happen off the main thread. The one-second sleep delays the first
        // part after the MTU change.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                mSendInputStream = MyApplication.appContext.getAssets().open(mCurrentFirmwareName);
                mTotalSize = mSendInputStream.available();
                mSendCount = 0;
                resendCount = 0;
                // A null buffer makes write read fresh bytes instead of resending a leftover part
                // from an earlier run.
                buffer = null;
                write(mSendInputStream, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private byte[] buffer;
    private int mCurrentPart = 1;

    /**
     * Builds and writes one 07 frame for a 1-based part. It is synchronized because it runs on the
     * send thread, on timer threads and from the notify callback.
     */
    private synchronized void write(InputStream is, int part) {
        int dataLen = PART_DATA_LEN;
        int start = (part - 1) * PART_DATA_LEN;
        int end = part * PART_DATA_LEN;
        try {
            // The last part is shorter. For a 1000-byte image, part 5 has start 880 and end 1100,
            // which is more than 1000, so dataLen becomes 120.
            if (end > mTotalSize) {
                dataLen = mTotalSize - start;
            }
            int len;
            if (buffer == null) {
                buffer = new byte[dataLen];
                len = 0;
                int n;
                // Keeps reading until the part is full or the stream returns no more bytes.
                while (len < dataLen && (n = is.read(buffer, len, dataLen - len)) > 0) {
                    len += n;
                }
            } else {
                // Resend path: the stream has already moved past this part, so the bytes kept in
                // buffer are sent again instead of being read.
                len = buffer.length;
            }
            // Records the end offset of this part; for example, part 2 gives 440.
            mSendCount = start + dataLen;
            if (len > 0) {
                WriteData writeData = new WriteData("07");
                List<String> contents = new ArrayList<>();
                contents.add(CommonUtil.intToHexString(part, 4));
                contents.add(CommonUtil.intToHexString(buffer.length, 4));
                writeData.setContents(contents);
                byte[] currentCommandBytes = writeData.toBytes();
                // The frame is the 07 command without its last two bytes, then the payload, then
                // two trailing slots that are filled with the check value below.
                int totalLen = writeData.toBytes().length + buffer.length;
                byte[] totalBytes = new byte[totalLen];
                System.arraycopy(currentCommandBytes, 0, totalBytes, 0, currentCommandBytes.length - 2);
                System.arraycopy(buffer, 0, totalBytes, currentCommandBytes.length - 2, buffer.length);
                int check = 0;
                // XORs every byte from index 1 onward. The two trailing slots are still zero at
                // this point, so they do not change the result.
                for (int i = 1; i < totalBytes.length; i++) {
                    check ^= totalBytes[i];
                }
                String hexString = CommonUtil.intToHexString(check, 2);
                // Each of the two hex digits of the check value is stored as its numeric value
                // 0–15 in its own byte.
                totalBytes[totalBytes.length - 2] = Byte.parseByte(hexString.substring(0, 1), 16);
                totalBytes[totalBytes.length - 1] = Byte.parseByte(hexString.substring(1, 2), 16);

                // Remembered so the exception path in the notify callback can resend this part.
                mCurrentPart = part;
                mBleHelper.write(totalBytes, false, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        MyLog.e(TAG, "current = " + current + ",total = " + total + "," + new String(justWrite));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        MyLog.e(TAG, exception.getDescription());
                        callback.onFailed("固件升级失败!" + exception.getDescription());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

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
            ReadData readData = new ReadData(data);
            if (readData.getNo().equalsIgnoreCase("05")) {
                // Status 1 to the info command starts the send. The first part goes out only after
                // the MTU change is reported.
                if (DataParserUtil.parserFirmwareUpgradeStatus(readData.getContent()) == 1) {
                    mBleHelper.setMtu(512, new BleMtuChangedCallback() {
                        @Override
                        public void onSetMTUFailure(BleException exception) {
                            callback.onFailed("固件升级失败!" + exception.getDescription());
                        }

                        @Override
                        public void onMtuChanged(int mtu) {
                            sendFirmvare();
                        }
                    });
                }
            } else if (readData.getNo().equalsIgnoreCase("06")) {
                // The 06 content is parsed as hex; only 1 counts as success.
                if (Integer.parseInt(readData.getContent(), 16) == 1) {
                    callback.onSuccess();
                } else {
                    callback.onFailed("固件升级失败!");
                }
            } else if (readData.getNo().equalsIgnoreCase("07")) {
                try {
                    if (mHelper == null) {
                        return;
                    }
                    String part = readData.getContent();
                    // The reply content holds 4 hex digits of part number, then 2 hex digits of
                    // status.
                    int failedPart = Integer.parseInt(part.substring(0, 4), 16);
                    if (Integer.parseInt(part.substring(4, 6), 16) == 1) {
                        MyLog.e(TAG, "发送成功.............................当前段=" + failedPart);
                        resendCount = 0;
                        // Clearing the buffer makes the next write read new bytes from the stream.
                        buffer = null;
                        // For example, after part 2 of a 1000-byte image this gives 440 * 100 /
                        // 1000 = 44.0. The last part reaches 100, so no further write is
                        // scheduled.
                        float progress = (mSendCount * 100.0f / mTotalSize);
                        mHandler.post(() -> {
                            Log.e(TAG, String.format("totalSize = %s,mSendCount = %s,p = %s", mTotalSize, mSendCount, MathUtil.round(progress, 2)));
                            callback.progress(MathUtil.round(progress, 2));
                        });
                        if (progress < 100) {
                            Observable.timer(10, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Throwable {
                                    write(mSendInputStream, failedPart + 1);
                                }
                            });

                        }
                    } else {
                        //分段发送失败,重发当前段
                        resendCount++;
                        MyLog.e(TAG, "发送成功.............................当前段=" + failedPart + ",resendCount = " + resendCount);
                        // The first five consecutive failures each trigger a resend. The sixth
                        // reports failure and stops the send.
                        if (resendCount > 5) {
                            callback.onFailed(String.format("升级失败,重复次数 = %s", resendCount));
                            return;
                        }
                        write(mSendInputStream, failedPart);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resendCount++;
                    if (resendCount > 5) {
                        callback.onFailed(String.format("升级失败,重复次数 = %s", resendCount));
                        return;
                    }
                    // A malformed reply also resends the last written part and counts against the
                    // same limit.
                    write(mSendInputStream, mCurrentPart);
                }
            }
        }
    };
}
