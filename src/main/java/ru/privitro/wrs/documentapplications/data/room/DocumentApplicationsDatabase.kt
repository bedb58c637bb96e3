/*
 * Declares the Room database over six entity tables and hands out one DAO per table, with Room
 * generating the concrete subclass and DAO bodies from these annotations. Callers obtain an
 * instance through create, which builds it from an application-level context under a fixed file
 * name. Every table is then reached only through the abstract DAO properties.
 */
package ru.privitro.wrs.documentapplications.data.room

import android.app.Application
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ru.privitro.wrs.documentapplications.data.room.dao.ApplicationStatusDAO
import ru.privitro.wrs.documentapplications.data.room.dao.DistributionCenterDAO
import ru.privitro.wrs.documentapplications.data.room.dao.DocumentApplicationDAO
import ru.privitro.wrs.documentapplications.data.room.dao.DocumentPurposeDAO
import ru.privitro.wrs.documentapplications.data.room.dao.DocumentReceiveTypeDAO
import ru.privitro.wrs.documentapplications.data.room.dao.DocumentTypeDAO
import ru.privitro.wrs.documentapplications.data.room.entity.ApplicationStatusEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DistributionCenterEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentApplicationEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentPurposeEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentReceiveTypeEntity
import ru.privitro.wrs.documentapplications.data.room.entity.DocumentTypeEntity

@Database(
    entities = [
        ApplicationStatusEntity::class, DistributionCenterEntity::class,
        DocumentApplicationEntity::class, DocumentPurposeEntity::class,
        DocumentReceiveTypeEntity::class, DocumentTypeEntity::class],
    version = DocumentApplicationsDatabase.DATABASE_VERSION
)
abstract class DocumentApplicationsDatabase : RoomDatabase() {
    companion object {
        /**
         * Room compares this number with the schema version stored in the database file when
         * opening it, so changing any listed entity means raising it.
         */
        const val DATABASE_VERSION: Int = 1
        private const val DATABASE_NAME: String = "document_applications"

        fun create(context: Context): DocumentApplicationsDatabase {
            // An Application is already process-wide; any other context, such as an Activity, is
            // swapped for its application context so the database does not keep that shorter-lived
            // object alive.
            val appContext: Context = if (context is Application) context else context.applicationContext

            val builder = Room.databaseBuilder(
                appContext,
                DocumentApplicationsDatabase::class.java,
                DATABASE_NAME)

            // Each call builds a separate instance and Room opens the file lazily on first DAO
            // use, so callers are expected to keep one instance instead of calling create
            // repeatedly.
            return builder.build()
        }
    }
    abstract val applicationStatusDAO: ApplicationStatusDAO
    abstract val distributionCenterDAO: DistributionCenterDAO
    abstract val documentPurposeDAO: DocumentPurposeDAO
    abstract val receiveTypeDAO: DocumentReceiveTypeDAO
    abstract val documentTypeDAO: DocumentTypeDAO
    abstract val documentApplicationDAO: DocumentApplicationDAO
}
