/* Stand-in for the device-id SDK's OAID listener (the device-id service is not rebuilt). */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
