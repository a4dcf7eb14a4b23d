package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for ARouter's @Route annotation (the real router builds its route table from dex files,
 * which don't exist on the JVM). Marks an activity with the path ARouter opens it by; kept at run
 * time so that ARouter.init can read it from the activities the manifest declares.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    /**
     * The route path, e.g. "/com/brinevo/orangevideo/ui/vestBag/DrawerActivity".
     */
    String path();
}
