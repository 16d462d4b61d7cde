package app.cache.step

import common.ExternalHolder.ExternalEmitter
import common.prefs.SpUtil

class Checker : AgreementStore<Any?>
{
    var slot: SpUtil.Slot? = null
    var children: Array<AgreementStore<*>>? = null

    /**
     * Returns null without consulting slot or children, which default to null.
     */
    override fun visit(modules: AppModules, emitter: ExternalEmitter): Any? = null
}
