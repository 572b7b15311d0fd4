package network

import e.a.b.b_2
import e.a.h_2

abstract class BaseObserver<R> : h_2<R> {
    override fun onSubscribe(d: b_2) {

    }

    override fun onNext(value: R) {

    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }
}
