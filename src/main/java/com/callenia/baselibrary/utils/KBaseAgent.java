package com.callenia.baselibrary.utils;

import android.app.Application;
import android.content.Context;

import c.f.b.f_2;
import c.f.b.Intrinsics;
import c.f.b.Reflection;
import c.f.b.n;
import c.g.a_2;
import c.g.c_2;
import c.i.KProperty;

public final class KBaseAgent {

    public static final class Companion {
        /**
         * Index 0 is context and index 1 is application. The getters and setters rely on this
         * order.
         */
        static final KProperty[] delegatedProperties = {
                (KProperty) Reflection.a(new n(Reflection.b(Companion.class), "context",
                        "getContext()Landroid/content/Context;")),
                (KProperty) Reflection.a(new n(Reflection.b(Companion.class), "application",
                        "getApplication()Landroid/app/Application;"))};

        private Companion() {
        }

        /**
         * The argument is ignored. It only selects this constructor.
         */
        public Companion(f_2 marker) {
            this();
        }

        public final Application getApplication() {
            return (Application) applicationDelegate.a(delegatedProperties[1]);
        }

        public final Context getContext() {
            return (Context) contextDelegate.a(delegatedProperties[0]);
        }

        public final void setApplication(Application application) {
            Intrinsics.c(application, "<set-?>");
            applicationDelegate.a(delegatedProperties[1], application);
        }

        public final void setContext(Context context) {
            Intrinsics.c(context, "<set-?>");
            contextDelegate.a(delegatedProperties[0], context);
        }
    }

    public static final Companion Companion = new Companion((f_2) null);
    private static c_2 contextDelegate;
    private static c_2 applicationDelegate;

    // property delegates backing context and application
    static {
        a_2 delegates = a_2.a;
        contextDelegate = a_2.a();
        delegates = a_2.a;
        applicationDelegate = a_2.a();
    }
}
