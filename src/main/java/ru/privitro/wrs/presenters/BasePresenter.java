package ru.privitro.wrs.presenters;

import io.reactivex.disposables.CompositeDisposable;

import kotlinx.coroutines.JobKt;

import ru.privitro.wrs.presenters.scope.PresenterScope;

/**
 * Base of the screen presenters. It holds the attached view, the Rx subscriptions and the coroutine
 * scope; onDestroyView releases the view and stops the work started for it, so the presenter can be
 * attached again.
 */
public abstract class BasePresenter<V> {
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected final PresenterScope presenterScope = new PresenterScope();

    private V view;
    private boolean firstAttach = true;

    public void onAttachView(V view) {
        this.view = view;
        if (firstAttach) {
            firstAttach = false;
            onFirstViewAttach();
        }
    }

    protected void onFirstViewAttach() {
    }

    public void onDestroyView() {
        compositeDisposable.clear();
        JobKt.cancelChildren(presenterScope.getCoroutineContext(), null);
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isAttached() {
        return view != null;
    }
}
