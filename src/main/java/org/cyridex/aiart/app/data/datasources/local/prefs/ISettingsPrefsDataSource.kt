/*
 * Joins the language and save-media-files preference contracts into one settings source.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

interface ISettingsPrefsDataSource : ILangPrefsDataSource, ISaveMediaFilesPrefsDataSource
