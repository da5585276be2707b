package manga.isha.mangagalaxy.di

import javax.inject.Scope

/**
 * One instance per InstanceComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerInstance
