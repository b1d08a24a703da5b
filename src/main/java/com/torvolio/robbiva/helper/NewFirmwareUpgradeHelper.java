/*
 * Runs a firmware upgrade over BLE in steps that the device drives through notifications. start
 * measures the bundled asset and writes a "05" frame with the target version, byte size and part
 * count. A "05" reply with status 1 asks for a 512-byte MTU; once that is granted, sendFirmvare
 * reopens the asset on a worker thread and write sends part 1 as a "07" frame. Each "07"
 * acknowledgement either moves on to the next part after a 10 ms timer or resends the same part,
 * and a "06" reply reports the final result. callback is used without a null check, so it must be
 * set before start, and destroy unregisters the listeners and clears the singleton.
 */
package com.torvolio.robbiva.helper;

import android.bluetooth.BluetoothGatt;
import android.content.res.AssetManager;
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
import com.torvolio.robbiva.application.AppConfig;
import com.torvolio.robbiva.application.MyApplication;
import com.torvolio.robbiva.entity.ReadData;
import com.torvolio.robbiva.entity.WriteData;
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

/**
 * <p>
 * 说明：固件升级工具类
 *
 * @Param FIRMWARE_NAME 升级固件包名字
 */


public class NewFirmwareUpgradeHelper {

    /**
     * Asset file name of the firmware image, used as the starting value of mCurrentFirmwareName.
     */
    public static final String FIRMWARE_NAME = "new9.0.1.bin";
    private static final String TAG = NewFirmwareUpgradeHelper.class.getSimpleName();
    /**
     * Singleton instance, created on demand by getInstance and set back to null by destroy.
     */
    private static NewFirmwareUpgradeHelper mHelper;

    /**
     * Asset opened twice: once by start to measure its size, and again by sendFirmvare to stream
     * its parts.
     */
    private static String mCurrentFirmwareName = FIRMWARE_NAME;

    /**
     * Payload bytes per part. The part count in the "05" frame and the offsets in write both use
     * this value, so the device and the sender split the file the same way; for example, 1000
     * bytes gives four 220-byte parts and one 120-byte part.
     */
    private static final int PART_DATA_LEN = 220;

    /**
     * Shared BLE helper that these listeners are registered on in the constructor and removed from
     * in destroy.
     */
    private final BleHelper mBleHelper;
    /**
     * Main-thread handler; onStart and progress are posted through it, while the failure callbacks
     * run on whichever thread reports them.
     */
    private final Handler mHandler;
    // 当前发送的字节数量
    private int mSendCount;
    // 发送第mCurrentPart部分
    private int mCurrentPart;
    // 总字节大小
    private int mTotalSize;
    // 回调方法
    private FirmwareUpgradeCallback callback;

    // 发送失败重试次数
    private int resendCount = 0;
    /**
     * Payload of the part that is in flight. When it is non-null, write resends these bytes
     * instead of reading from the stream, which has already moved past them. It is cleared when a
     * part is acknowledged and when a transfer begins.
     */
    private byte[] buffer;
    /**
     * Stream opened by sendFirmvare and read in order by write, so new parts have to be requested
     * in ascending order.
     */
    private InputStream mSendInputStream;

    private NewFirmwareUpgradeHelper() {
        mCurrentPart = 1;

        // Registering in the constructor means every instance listens from the moment getInstance
        // creates it, even before start is called.
        mBleHelper = BleHelper.getInstance();
        mBleHelper.addBleGattCallback(bleGattCallback);
        mBleHelper.addNotifyListener(bleNotifyCallback);

        mHandler = new Handler(Looper.getMainLooper());
    }

    public static NewFirmwareUpgradeHelper getInstance() {
        // Builds the instance on the first call, or again after destroy has cleared it; a rebuilt
        // instance registers fresh listeners on BleHelper.
        if (mHelper == null) mHelper = new NewFirmwareUpgradeHelper();
        return mHelper;
    }

    /**
     * 设置 升级回调
     *
     * @param callback
     */
    public void setFirmwareUpgradeCallback(FirmwareUpgradeCallback callback) {
        this.callback = callback;
    }

    /**
     * 必须调用此方法释放资源
     */
    public void destroy() {
        // Without these removals the old instance would keep reacting to notifications after a new
        // one has been created.
        mBleHelper.removeNotifyListener(bleNotifyCallback);
        mBleHelper.removeBleGattCallback(bleGattCallback);
        mHelper = null;
    }

    private BleGattCallback bleGattCallback = new BleGattCallback() {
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
            // A disconnect is reported as a failure whether or not an upgrade is running.
            callback.onFailed("蓝牙断开...");
        }
    };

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
            // The command number picks the stage: "05" means ready to receive, "06" is the final
            // result, and "07" acknowledges a part.
            if (readData.getNo().equalsIgnoreCase("05")) {
                int status = DataParserUtil.parserFirmwareUpgradeStatus(readData.getContent());
                // Only status 1 starts the transfer; any other value is ignored, with no callback.
                if (status == 1) {

                    // Parts are only sent after the MTU request succeeds. If it fails, nothing is
                    // sent and the failure is reported through callback.
                    mBleHelper.setMtu(512, new BleMtuChangedCallback() {
                        @Override
                        public void onMtuChanged(int mtu) {
                            sendFirmvare();
                        }

                        @Override
                        public void onSetMTUFailure(BleException exception) {
                            callback.onFailed("固件升级失败!" + exception.getDescription());
                        }
                    });



                }
            } else if (readData.getNo().equalsIgnoreCase("06")) {
                // The content is read as hex, and 1 means the device accepted the image.
                int result = Integer.parseInt(readData.getContent(), 16);
                if (result == 1) {
                    callback.onSuccess();
                } else {
                    callback.onFailed("固件升级失败!");
                }
            } else if (readData.getNo().equalsIgnoreCase("07")) {
                try {
                    String content = readData.getContent();
                    // The first four hex characters give the acknowledged part number and the next
                    // two give its status. For example, "000301" means part 3, status 1.
                    final int currentPart = Integer.parseInt(content.substring(0, 4), 16);
                    int currentPartStatus = Integer.parseInt(content.substring(4, 6), 16);

                    if (currentPartStatus == 1) {
                        MyLog.e(TAG, "发送成功.............................当前段=" + currentPart);
                        // 清空重新发送次数
                        resendCount = 0;
                        buffer = null;
                        // mSendCount holds the end offset of the last part written. For a
                        // 1000-byte image, after part 2 it is 440, which gives 44.0 percent.
                        float v = mSendCount * 100.0F / mTotalSize;

                        mHandler.post(() -> {

                            Log.e(TAG, String.format("totalSize = %s,mSendCount = %s,p = %s",mTotalSize,mSendCount,(MathUtil.round(v,2))));
                            callback.progress(MathUtil.round(v, 2));

                        });

                        // Once v reaches 100, no further part is written, and completion is
                        // reported only when a "06" reply arrives.
                        if (v < 100) {
                            // The next part number comes from the acknowledgement rather than from
                            // mCurrentPart. Observable.timer fires on RxJava's computation
                            // scheduler, so write runs off the notification thread.
                            Observable
                                    .timer(10, TimeUnit.MILLISECONDS)
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long time) throws Throwable {
                                            write(mSendInputStream, currentPart + 1);
                                        }
                                    });
                        }

                    } else {
                        // A rejected part is resent with the same buffer. After the sixth failed
                        // send in a row (the first try plus five retries), resendCount reaches 6
                        // and the upgrade is reported as failed.
                        resendCount++;
                        MyLog.e(TAG, "发送成功.............................当前段=" + currentPart + ",resendCount = " + resendCount);
                        if (resendCount > 5) {
                            callback.onFailed(String.format("升级失败,重复次数 = %s", resendCount));
                            return;
                        }
                        write(mSendInputStream, currentPart);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed acknowledgement counts as a failed attempt, and the resend uses
                    // mCurrentPart, the part most recently passed to write.
                    resendCount++;
                    if (resendCount > 5) {
                        callback.onFailed(String.format("升级失败,重复次数 = %s", resendCount));
                        return;
                    }
                    write(mSendInputStream, mCurrentPart);
                }
            }
        }
    };

    /**
     * 开始
     */
    public void start() {

        try {
            AssetManager assets = MyApplication.appContext.getAssets();
            InputStream inputStream = assets.open(mCurrentFirmwareName);
            // The size is taken from available() on the freshly opened asset stream; sendFirmvare
            // measures it again the same way.
            mTotalSize = inputStream.available();
            sendFirmwareInfo(AppConfig.getFirmwareUpdateInfo().getLatestFirmwareVersion(), mTotalSize);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送固件信息
     */
    private void sendFirmwareInfo(int newVersion, int totalSize) {

        WriteData writeData = new WriteData("05");
        List<String> contents = new ArrayList<>();
        // Frame fields are the version as 2 hex digits, the byte size as 8 and the part count as
        // 4.
        contents.add(CommonUtil.intToHexString(newVersion, 2));
        contents.add(CommonUtil.intToHexString(totalSize, 8));
        int totalPart = totalSize / PART_DATA_LEN;
        int mod = totalSize % PART_DATA_LEN;

        // Ceiling division: 1000 bytes gives 1000 / 220 = 4 with 120 left over, so 5 parts.
        totalPart = mod > 0 ? totalPart + 1 : totalPart;
        contents.add(CommonUtil.intToHexString(totalPart, 4));
        writeData.setContents(contents);

        // Only a write failure is handled here; the transfer goes on when the device answers with
        // a "05" notification.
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
     * 发送固件
     */
    private void sendFirmvare() {

        // onStart is delivered on the main thread before the worker begins.
        mHandler.post(() -> {
            callback.onStart();
        });

        // The worker waits one second, then opens a new stream so that reading starts at byte 0.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                AssetManager assets = MyApplication.appContext.getAssets();
                mSendInputStream = assets.open(mCurrentFirmwareName);
                mTotalSize = mSendInputStream.available();
                // Progress, the retry counter and any leftover buffer are reset for each transfer.
                mSendCount = 0;
                resendCount = 0;
                buffer = null;
                write(mSendInputStream, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }).start();

    }

    /**
     * Builds one "07" frame for the given 1-based part and writes it. It is synchronized because
     * the streaming thread, the timer thread and the notification callback all call it, and they
     * share buffer, mSendCount and the stream.
     */
    private synchronized void write(InputStream inputStream, int part) {

        int len = PART_DATA_LEN;

        // startPos is the part's byte offset; part 3 starts at 440.
        int startPos = (part - 1) * PART_DATA_LEN;
        int endPos = startPos + len;
        try {
            if (endPos > mTotalSize) {
                // For the last part, mSendCount still holds the end of the previous part. With
                // 1000 bytes, part 5 has startPos 880 and endPos 1100, so len = 1000 - 880 = 120.
                len = mTotalSize - mSendCount;
            }
            int read;


            //如果这一段读取出错，收到不重读。
            if (buffer != null) {
                read = buffer.length;
            } else {
                buffer = new byte[len];
                read = inputStream.read(buffer);
                int n;
                // A single read may return fewer bytes than asked for, so the loop keeps reading
                // until len bytes are in place or the stream returns no more.
                while (read > 0 && read < len && (n = inputStream.read(buffer, read, len - read)) > 0) {
                    read += n;
                }
            }
            // For the example above, part 5 sets mSendCount to 1000, and the next acknowledgement
            // then reports 100 percent.
            mSendCount = startPos + len;
            if (read > 0) {
                WriteData writeData = new WriteData("07");
                List<String> contents = new ArrayList<>();
                // The header carries the part number and the payload length, each as 4 hex digits.
                contents.add(CommonUtil.intToHexString(part, 4));
                contents.add(CommonUtil.intToHexString(buffer.length, 4));
                writeData.setContents(contents);

                byte[] bytes = writeData.toBytes();

                byte[] TWObyte = new byte[2];

                // The header frame already ends in two bytes; its body is copied without them, the
                // payload goes after it, and those last two slots hold the check value.
                int length = bytes.length + buffer.length;

                byte[] sendByte = new byte[length];

                System.arraycopy(bytes, 0, sendByte, 0, bytes.length - 2);

                System.arraycopy(buffer, 0, sendByte, bytes.length - 2, buffer.length);

                // The check value is the XOR of every byte except the first. The two trailing
                // slots are still zero at this point, so they do not change the result.
                int value1 = 0;
                for (int i = 1; i < sendByte.length; i++)
                {
                    byte byte1 = sendByte[i];

                    value1 = value1 ^ byte1;// ^是异或符号
                }
                // The check value is split into two hex digits, and each digit is stored as its
                // own byte in the range 0 to 15. For example, 0x3A becomes the bytes 3 and 10.
                String s = CommonUtil.intToHexString(value1, 2);

                TWObyte[0] = Byte.parseByte(s.substring(0, 1), 16);

                TWObyte[1] = Byte.parseByte(s.substring(1, 2), 16);//把byte字节数组的值转换成Hex字符串再转十进制
                sendByte[sendByte.length - 2] = TWObyte[0];
                sendByte[sendByte.length - 1] = TWObyte[1];

                // Recorded so that the exception path in bleNotifyCallback knows which part to
                // resend.
                mCurrentPart = part;
                mBleHelper.write(sendByte, false, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        MyLog.e(TAG, "current = " + current + ",total = " + total + "," + new String(justWrite));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        MyLog.e(TAG, exception.getDescription());
                        // A write failure ends the upgrade through the callback; it does not
                        // trigger a resend.
                        callback.onFailed("固件升级失败!" + exception.getDescription());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
