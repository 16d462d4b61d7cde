package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Relay : AgreementStore<Any?>
{
    /**
     * Always yields null; neither argument is read by this visit.
     */
    override fun visit(modules: AppModules, emitter: ExternalEmitter): Any? = null
}
