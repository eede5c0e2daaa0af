package com.lannoria.fortunategarden.flower.defense.resources;

public final class R {
    private R(){}

    public static final class xml {
        private xml(){}

        public static final int network_security_config = 2131755008;
    }
}
