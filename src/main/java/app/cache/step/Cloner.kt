package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Cloner : AgreementStore<Int>
{
    /**
     * Store is typed for Int, yet visit yields Any? and returns null.
     */
    override fun visit(modules: AppModules, emitter: ExternalEmitter): Any? = null
}
