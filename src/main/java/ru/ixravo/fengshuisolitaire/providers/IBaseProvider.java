package ru.ixravo.fengshuisolitaire.providers;

/**
 * Базовый интерфейс для всех {@link Providers providers}
 */
public interface IBaseProvider {
}
