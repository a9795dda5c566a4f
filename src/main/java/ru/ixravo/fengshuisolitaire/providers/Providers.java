package ru.ixravo.fengshuisolitaire.providers;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Мультиплатформенное хранилище {@link IBaseProvider провайдеров}
 */
public final class Providers {
    /**
     * Lazily created singleton without synchronisation, so it is expected to be used from one
     * thread.
     */
    private static Providers instance;
    private final ObjectMap<Class, IBaseProvider> providers = new ObjectMap<>();

    private Providers() {
    }

    public static Providers getInstance() {
        if (instance == null) {
            instance = new Providers();
        }
        return instance;
    }

    /**
     * Регистрация провайдеров
     *
     * @param providerClass класс
     * @param provider      значение
     */
    public void registerProvider(Class providerClass, IBaseProvider provider) {
        // Registering the same class again replaces the earlier provider.
        providers.put(providerClass, provider);
    }

    /**
     * Запрос нужного провайдера
     *
     * @param providerClass класс
     * @param <T>           тип
     * @return запрошенный провайдер
     */
    public <T extends IBaseProvider> T getProvider(Class<T> providerClass) {
        // Returns null rather than throwing when nothing is registered for the class; callers must
        // check.
        if (providers.containsKey(providerClass)) {
            return (T) providers.get(providerClass);
        }

        return null;
    }

    /**
     * Есть ли у платформы нужный нам провайдер
     *
     * @param key ключ
     * @param <T> тип
     * @return если ли провайдер нужного объекта
     */
    public <T> boolean hasProvider(Class<T> key) {
        return providers.containsKey(key);
    }

    /**
     * Удаляет инстанс
     */
    public void dispose() {
        // Only drops the static reference; the next getInstance creates an empty registry.
        instance = null;
    }
}
