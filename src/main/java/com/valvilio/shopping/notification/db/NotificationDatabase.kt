/*
 * Keeps one Room database for notifications per process, created on the first getDatabase call
 * under a lock on the companion and reused from the @Volatile field afterwards.
 */
package com.valvilio.shopping.notification.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [NotificationEntity::class], version = 2)
abstract class NotificationDatabase : RoomDatabase() {
    abstract fun notificationDao(): NotificationDao

    companion object {
        @Volatile
        private var instance: NotificationDatabase? = null

        /**
         * Empty because the schema is unchanged; without it Room would refuse to open a version-1
         * file.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Version 2 needs no schema changes.
            }
        }

        fun getDatabase(context: Context): NotificationDatabase {
            return instance ?: synchronized(this) {
                // Application context keeps the cached instance from holding an activity.
                Room.databaseBuilder(
                    context.applicationContext,
                    NotificationDatabase::class.java,
                    "pnp"
                )
                    .addMigrations(getMigration1_2())
                    .build().also { instance = it }
            }
        }

        fun getMigration1_2(): Migration = MIGRATION_1_2
    }
}
