package com.solvanex.wellbet.util;

/**
 * Interface for presenters that can cancel their pending requests.
 */
public interface RequestPresenter {
    void cancelRequests();
}
