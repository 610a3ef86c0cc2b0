package com.syvivo.rfl;

/**
 * Creates objects through a public constructor, chained as on(class).constructor(types).create(args).
 */
public class Reflector {
    private Class<?> type;
    private Class<?>[] parameterTypes = new Class<?>[0];

    /**
     * Chooses the class to create and resets the constructor to the no-argument one.
     */
    public Reflector on(Class<?> type) {
        this.type = type;
        this.parameterTypes = new Class<?>[0];
        return this;
    }

    public Reflector constructor(Class<?>... parameterTypes) {
        this.parameterTypes = parameterTypes;
        return this;
    }

    /**
     * Calls the chosen public constructor with these arguments. Any failure is thrown to the caller.
     */
    public Object create(Object... args) throws ReflectiveOperationException {
        return this.type.getConstructor(this.parameterTypes).newInstance(args);
    }
}
