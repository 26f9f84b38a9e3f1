package com.quasatec.Sylvia;

public final class Manifest { 
    public static final class permission { 
        /**
         * Permission name built on the com.quasatec.Sylvia package name.
         */
        public static final String C2D_MESSAGE="com.quasatec.Sylvia.permission.C2D_MESSAGE";
    } 
}
