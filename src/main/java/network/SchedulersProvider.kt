package network

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

object SchedulersProvider {
    val instance = this
    fun <T> ioToMain(): ObservableTransformer<T, T> {
        return IoMainTransformer.instance as ObservableTransformer<T, T>
    }

    internal class IoMainTransformer<Upstream, Downstream> : ObservableTransformer<Upstream, Downstream> {

        companion object {
            val instance = IoMainTransformer<Any?, Any?>()
        }

        override fun apply(upstream: Observable<Upstream>): ObservableSource<Downstream> {
            return applySchedulers(upstream) as ObservableSource<Downstream>
        }

        fun applySchedulers(it: Observable<Upstream>): Observable<Upstream> {
            return it.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        }
    }
}
