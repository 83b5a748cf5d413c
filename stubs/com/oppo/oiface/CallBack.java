/*
 * Stand-in for the callback of the phone vendor's oiface system service: receives status text.
 */
package com.oppo.oiface;

public interface CallBack {
    void systemCallBack(String info);
}
