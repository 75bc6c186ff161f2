/*
 * A zero-argument function object handed to LazyKt.lazy. Its single INSTANCE is shared, and each
 * invoke builds a new DialogHelper, which the lazy keeps after the first call.
 */
package zyxd.fish.live.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import fish.live.utils.DialogHelper;

/**
 * 延迟创建美颜页使用的对话框工具
 */
final class BeautyActivityManDialogHelper extends Lambda<DialogHelper> implements Function0<DialogHelper> {
    public static final BeautyActivityManDialogHelper INSTANCE = new BeautyActivityManDialogHelper();

    BeautyActivityManDialogHelper() {
        super(0);
    }

    @Override
    public final DialogHelper invoke() {
        return new DialogHelper();
    }
}
