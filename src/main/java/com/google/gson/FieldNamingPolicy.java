package com.google.gson;

/**
 * Each constant keeps the naming object it was built with, and getFieldNamingPolicy returns that
 * same object.
 */
public enum FieldNamingPolicy {
    UPPER_CAMEL_CASE(new ModifyFirstLetterNamingPolicy(ModifyFirstLetterNamingPolicy.LetterModifier.UPPER)),
    UPPER_CAMEL_CASE_WITH_SPACES(new ag(" ")),
    LOWER_CASE_WITH_UNDERSCORES(new z("_")),
    LOWER_CASE_WITH_DASHES(new z("-"));
    
    private final j namingPolicy;

    private FieldNamingPolicy(j namingPolicy) {
        this.namingPolicy = namingPolicy;
    }

    final j getFieldNamingPolicy() {
        return this.namingPolicy;
    }
}
