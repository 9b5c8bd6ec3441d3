// Stand-in for the TapTap SDK kit (not served by any registry here): the answer of an SDK call.
package com.taptap.sdk.kit.internal.callback;

import com.taptap.sdk.kit.internal.exception.TapTapException;

public interface TapTapCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onFail(TapTapException exception);
}
