package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Folder : AgreementStore<Any?>
{
    /**
     * Always returns null; modules and emitter are not used here.
     */
    override fun visit(modules: AppModules, emitter: ExternalEmitter): Any? = null
}
