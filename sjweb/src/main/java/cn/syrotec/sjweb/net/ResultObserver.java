/*
 * Adapts an RxJava Observer to a ResultListener: each emitted item goes to complete and any error
 * to onError, while subscription and completion do nothing and the Disposable is not kept.
 */
package cn.syrotec.sjweb.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 把请求结果交给ResultListener
 */
public class ResultObserver<T> implements Observer<T> {

    private ResultListener<T> listener;

    public ResultObserver(ResultListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        listener.complete(t);
    }

    @Override
    public void onError(Throwable e) {
        listener.onError(e);
    }

    @Override
    public void onComplete() {
    }
}
