/*
 * Observer whose four callbacks all do nothing, so subclasses override only those they need.
 */
package network

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<R> : Observer<R> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(value: R) {

    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }
}
