package com.selvovel.fingerprint;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.selvovel.fingerprint.bean.BaseWifiInfo;
import com.selvovel.fingerprint.bean.CellInfo;
import com.selvovel.fingerprint.bean.HistoryWifiInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceInfoHelper {
    public static BaseWifiInfo getCurrentWifiInfo(Context mContext) {
        if (ActivityCompat.checkSelfPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        WifiInfo connectionInfo = ((WifiManager) mContext.getSystemService("wifi")).getConnectionInfo();
        if (connectionInfo == null) {
            return null;
        }
        BaseWifiInfo baseWifiInfo = new BaseWifiInfo();
        baseWifiInfo.setBssid(connectionInfo.getBSSID());
        String ssid = connectionInfo.getSSID();
        if (!TextUtils.isEmpty(ssid) && ssid.contains("\"")) {
            ssid = ssid.replace("\"", "");
        }
        baseWifiInfo.setSsid(ssid);
        baseWifiInfo.setTs(System.currentTimeMillis());
        return baseWifiInfo;
    }

    public static ArrayList<HistoryWifiInfo> getConfiguredWifiList(Context mContext) {
        if (ActivityCompat.checkSelfPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        List<WifiConfiguration> list = ((WifiManager) mContext.getSystemService("wifi")).getConfiguredNetworks();
        if (list == null || list.size() <= 0) {
            return null;
        }
        ArrayList<HistoryWifiInfo> allHistoryWifiInfoList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HistoryWifiInfo baseWifiInfo = new HistoryWifiInfo();
            baseWifiInfo.setSsid(list.get(i).SSID.replace("\"", ""));
            allHistoryWifiInfoList.add(baseWifiInfo);
        }
        return allHistoryWifiInfoList;
    }

    public static ArrayList<HistoryWifiInfo> getScanWifiList(Context mContext) {
        if (ActivityCompat.checkSelfPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        List<ScanResult> list = ((WifiManager) mContext.getSystemService("wifi")).getScanResults();
        if (list == null || list.size() <= 0) {
            return null;
        }
        ArrayList<HistoryWifiInfo> allHistoryWifiInfoList = new ArrayList<>();
        for (ScanResult scanResult : list) {
            if (scanResult.SSID != null && scanResult.SSID.length() != 0 && !scanResult.capabilities.contains("[IBSS]")) {
                boolean exists = false;
                for (HistoryWifiInfo baseWifiInfo : allHistoryWifiInfoList) {
                    String ssid = scanResult.SSID;
                    if (!TextUtils.isEmpty(ssid) && ssid.contains("\"")) {
                        ssid = ssid.replace("\"", "");
                    }
                    if (!TextUtils.isEmpty(baseWifiInfo.getSsid()) && baseWifiInfo.getSsid().equals(ssid)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    HistoryWifiInfo baseWifiInfo2 = new HistoryWifiInfo();
                    String ssid2 = scanResult.SSID;
                    if (!TextUtils.isEmpty(ssid2) && ssid2.contains("\"")) {
                        ssid2 = ssid2.replace("\"", "");
                    }
                    baseWifiInfo2.setSsid(ssid2);
                    allHistoryWifiInfoList.add(baseWifiInfo2);
                }
            }
        }
        Collections.sort(allHistoryWifiInfoList, new Comparator<HistoryWifiInfo>() {
            public int compareSsid(HistoryWifiInfo info1, HistoryWifiInfo info2) {
                String ssid1 = info1.getSsid();
                String temp1 = ssid1;
                if (!TextUtils.isEmpty(temp1) && temp1.contains("\"")) {
                    ssid1 = temp1.replace("\"", "");
                }
                String ssid2 = info2.getSsid();
                String temp2 = ssid2;
                if (!TextUtils.isEmpty(temp2) && temp2.contains("\"")) {
                    ssid2 = temp2.replace("\"", "");
                }
                return ssid1.compareTo(ssid2);
            }

            @Override
            public int compare(HistoryWifiInfo obj, HistoryWifiInfo obj2) {
                return compareSsid(obj, obj2);
            }
        });
        return allHistoryWifiInfoList;
    }

    public static CellInfo getCellInfo(Context context) {
        if (ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        CellInfo cellInfo = new CellInfo();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager == null) {
            return null;
        }
        String networkOperator = telephonyManager.getNetworkOperator();
        if (networkOperator == null || networkOperator.length() < 5) {
            return null;
        }
        try {
            int mcc = Integer.parseInt(networkOperator.substring(0, 3));
            int mnc = Integer.parseInt(networkOperator.substring(3));
            CellLocation cellLocation = telephonyManager.getCellLocation();
            if (cellLocation == null) {
                return null;
            }
            int lac;
            int ci;
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                if (gsmCellLocation == null) {
                    return null;
                }
                lac = gsmCellLocation.getLac();
                ci = gsmCellLocation.getCid();
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();
                if (cdmaCellLocation == null) {
                    return null;
                }
                lac = cdmaCellLocation.getNetworkId();
                ci = cdmaCellLocation.getBaseStationId() / 16;
            } else {
                return null;
            }
            cellInfo.setMcc(Integer.toString(mcc));
            cellInfo.setMnc(Integer.toString(mnc));
            cellInfo.setLac(Integer.toString(lac));
            cellInfo.setCid(Integer.toString(ci));
            cellInfo.setTs(System.currentTimeMillis());
            return cellInfo;
        } catch (Exception e) {
            return null;
        }
    }

    // file data, file path, append flag
    public static boolean writeStringToFile(String content, String path, boolean append) {
        return writeBytesToFile(content.getBytes(), path, append);
    }

    // Appends to the file when append is true, otherwise recreates it first
    public static boolean writeBytesToFile(byte[] data, String path, boolean append) {
        File file = new File(path);
        boolean success = false;
        RandomAccessFile randomAccessFile = null;
        try {
            File parentDir = file.getParentFile();
            parentDir.mkdirs();
            if (file.exists()) {
                if (!append) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                file.createNewFile();
            }
            if (file.canWrite()) {
                randomAccessFile = new RandomAccessFile(file, "rw");
                randomAccessFile.seek(randomAccessFile.length());
                randomAccessFile.write(data);
                success = true;
            } else {
                randomAccessFile = null;
            }
        } catch (Exception e) {
            return success;
        } finally {
            IOCloseUtils.closeQuietly(randomAccessFile);
        }
        return success;
    }

    public static boolean isWithinValidity(long last_get_fingerprint_time) {
        boolean valid = false;
        long expire_interval = FingerPrintManager.getInstance().expireInterval;

        if (expire_interval == 0L) {
            return true;
        } else if (expire_interval > 0L) {
            return (System.currentTimeMillis() - last_get_fingerprint_time) < expire_interval;
        }
        return valid;
    }

}
