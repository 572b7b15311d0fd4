package network

import e.a.e_2
import e.a.f_2
import e.a.g_2

object SchedulersProvider {
    fun <T> ioToMain(): g_2<T, T> {
        return IoMainTransformer.instance as g_2<T, T>
    }

    internal class IoMainTransformer<Upstream, Downstream> : g_2<Upstream, Downstream> {

        companion object {
            val instance = IoMainTransformer<Any?, Any?>()
        }

        override fun a(upstream: e_2<Upstream>): f_2<Downstream> {
            return applySchedulers(upstream) as f_2<Downstream>
        }

        fun applySchedulers(it: e_2<Upstream>): e_2<Upstream> {
            return it.b(e.a.h.a_2.b())
                    .a(e.a.a.b.a_2.a())
        }
    }
}
