/*
 * Empty open base type that every model class here extends.
 */
package manga.isha.mangagalaxy.model

open class BaseModel
