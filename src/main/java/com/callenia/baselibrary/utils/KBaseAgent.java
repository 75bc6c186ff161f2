/*
 * Holds one process-wide Context and one Application in two static not-null property delegates,
 * reached through the single Companion instance. Setters reject null with
 * Intrinsics.checkNotNullParameter and store the value in the delegate; getters read it back.
 * Delegates.notNull throws IllegalStateException when a property is read before it is set, so
 * setContext and setApplication must run before the matching getter.
 */
package com.callenia.baselibrary.utils;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class KBaseAgent {

    public static final class Companion {
        /**
         * Property descriptors handed to the delegates. Index 0 is context and index 1 is
         * application, and each accessor must use its own index.
         */
        static final KProperty[] delegatedProperties = {
                (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "context",
                        "getContext()Landroid/content/Context;")),
                (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "application",
                        "getApplication()Landroid/app/Application;"))};

        private Companion() {
        }

        /**
         * Public entry used only to build the static Companion below; the marker argument is
         * ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Application getApplication() {
            return (Application) applicationDelegate.getValue(this, delegatedProperties[1]);
        }

        public final Context getContext() {
            return (Context) contextDelegate.getValue(this, delegatedProperties[0]);
        }

        public final void setApplication(Application application) {
            Intrinsics.checkNotNullParameter(application, "<set-?>");
            applicationDelegate.setValue(this, delegatedProperties[1], application);
        }

        public final void setContext(Context context) {
            Intrinsics.checkNotNullParameter(context, "<set-?>");
            contextDelegate.setValue(this, delegatedProperties[0], context);
        }
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static ReadWriteProperty contextDelegate;
    private static ReadWriteProperty applicationDelegate;

    // property delegates backing context and application
    static {
        // Both delegates are created once, when the class loads, and start out unset.
        Delegates delegates = Delegates.INSTANCE;
        contextDelegate = delegates.notNull();
        delegates = Delegates.INSTANCE;
        applicationDelegate = delegates.notNull();
    }
}
