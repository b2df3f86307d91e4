/*
 * Payment outcome; GameApiTest maps SDK codes 0, 4 and 1 to paySucess, payCancel and payError.
 */
package com.renribex.sdkproxy.listener;

public interface SdkPayListener {
    void paySucess();

    void payCancel();

    void payError(String msg);
}
