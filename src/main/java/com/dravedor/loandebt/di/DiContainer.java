/*
 * Acts as a static service locator that maps a requested class to a Provider. For singleton
 * registrations it creates one shared instance lazily and keeps it; for factory registrations it
 * calls the provider again on every request. A type must be registered before it is resolved, and
 * each type can be registered only once. destroyViews drops and releases cached instances that are
 * MvpView, so a later resolve builds a fresh one from the singleton provider, which is still kept.
 * All public methods lock on the class.
 */
package com.dravedor.loandebt.di;

import com.dravedor.loandebt.view.MvpView;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DiContainer {

    /**
     * Cache of singleton results keyed by the requested class; only resolve fills it.
     */
    private static final HashMap<Class, Object> instances = new HashMap<>();

    /**
     * A key lives in at most one of factories or singletons, which registerWithFlag enforces
     * before every put.
     */
    private static final HashMap<Class, Provider> factories = new HashMap<>();
    private static final HashMap<Class, Provider> singletons = new HashMap<>();


    /**
     * Registers with the singleton flag set, so the type is shared unless its simple name ends in
     * "View".
     */
    public synchronized static <Ti, Tr extends Ti> void register(final Class<Ti> iClass, Provider<Tr> provider) {
        registerWithFlag(iClass, provider, true);
    }

    /**
     * @param singleton if true, types whose name does not end with "View" are registered as
     *                  singletons. Types whose name ends with "View" are always registered as
     *                  factories
     */
    public synchronized static <Ti, Tr extends Ti> void registerWithFlag(Class<Ti> iClass, Provider<Tr> provider, final boolean singleton) {
        // Checking both maps rejects a second registration of the same class, even when it would
        // land in the other map.
        if (singletons.containsKey(iClass) || factories.containsKey(iClass)) throw new InvalidParameterException("Di : Type " + iClass.getSimpleName() + " already exists!");
        (isSingletonAllowed(iClass, singleton) ? singletons : factories).put(iClass, provider);
    }

    public synchronized static void destroyViews() {
        // Keys are collected first and removed in a second loop, because removing from a HashMap
        // while iterating its entry set would throw ConcurrentModificationException.
        List<Class> viewKeys = new ArrayList<>();
        for (Map.Entry<Class, Object> entry : instances.entrySet())
            if (entry.getValue() instanceof MvpView)
                viewKeys.add(entry.getKey());
        for (Class key : viewKeys)
            ((MvpView) instances.remove(key)).release();
    }

    private static <Ti> boolean isSingletonAllowed(Class<Ti> type, final boolean singleton) {
        // For example, a class named WhatsNewView goes to factories even through register, while
        // one named WhatsNewPresenter follows the flag.
        return type.getSimpleName().endsWith("View") ? false : singleton;
    }

    @SuppressWarnings("unchecked")
    public synchronized static <T> T resolve(Class<T> clz) {
        //resolve factory first
        Provider factory = factories.get(clz);
        // Factories are checked first, so each call returns a new object and nothing is cached.
        if (factory != null)
            return (T) factory.provide();
        //resolve instance (singleton)
        Object instance = instances.get(clz);
        if (instance == null) {
            Provider provider = singletons.get(clz); //get singleton provider
            if (provider != null) {
                instance = provider.provide();
                instances.put(clz, instance);
            }
            // Also throws when a singleton provider returns null; nothing is cached in that case.
            if (instance == null)
                throw new InvalidParameterException("Di: realization for " + clz.getSimpleName() + " not found!");
        }

        return (T) instance;
    }

    public interface Provider<T> {
        T provide();
    }
}
