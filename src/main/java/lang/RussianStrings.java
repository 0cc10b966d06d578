/*
 * Fills the shared LabelStrings fields with Russian text as a side effect of construction, in the
 * same way as the other language classes in this package. The constructor only assigns static
 * fields and keeps nothing on the instance. Whichever language class is constructed last
 * overwrites the labels for every reader of LabelStrings, so construction must come before any
 * screen reads them. Constructing a different language class later replaces these values
 * wholesale.
 */
package lang;

public final class RussianStrings {
	
	/**
	 * All work happens in this constructor. The object it produces carries no data, so keeping a
	 * reference to it has no effect on the labels.
	 */
	public RussianStrings() {
		LabelStrings.on 		= "Вкл";
		LabelStrings.off 		= "Выкл";
		LabelStrings.done 		= "Готово";
		LabelStrings.cancel 	= "Отмена";
		LabelStrings.options 	= "Опции";
		LabelStrings.back 		= "Назад";
		LabelStrings.ok 		= "Ок";
		LabelStrings.nowPlaying 	= "Воспроизводится";
		LabelStrings.repeat 	= "Повтор";
		LabelStrings.shuffle 	= "Перемешивание";

		LabelStrings.albums 		= "Альбомы";
		LabelStrings.artists 		= "Исполнители";
		LabelStrings.genres 		= "Жанры";
		LabelStrings.storageLocation= "Место хранения";
		LabelStrings.playlists 		= "Списки Песен";
		LabelStrings.songs 			= "Композиции";
		LabelStrings.about= "О Программе";
		LabelStrings.reorder 		= "Упорядочить";
		
		LabelStrings.loadingMusic 	= "Загрузка музыки";
		LabelStrings.confirmation 	= "Подтверждение";
		LabelStrings.info 	= "Информация";
		// Long messages here are written as several constants joined with +, and each piece except
		// the last ends in a space. The compiler folds them into one string, so removing one of
		// those spaces would run two words together on screen.
		LabelStrings.noMusicFound 	= "Аудиофайлы в телефоне и " +
				"на флэш-карте отсутствуют";
		LabelStrings.memoryFull 	= "Недостаточно памяти";
		// The \\ and \" escapes produce a single backslash and a literal double quote, so the
		// character list ends in /\:*?<>|!." exactly as the user reads it.
		LabelStrings.invalidPlaylistName = "Недопустимое название списка песен. " +
				"Название списка песен не может быть пустым или содержать следующие " +
				"символы: /\\:*?<>|!.\"";
		LabelStrings.playlistNameExists = "Список песен с таким названием уже существует. " +
				"Пожалуйста, выберите другое название.";
		LabelStrings.error 			= "Ошибка";
		
		LabelStrings.unknown 		= "Неизвестная";
		LabelStrings.noArtistsFound = "Исполнители не найдены";
		LabelStrings.noAlbumsFound 	= "Альбомы не найдены";
		LabelStrings.noGenresFound 	= "Жанры не найдены";
		
		LabelStrings.removeFromPlaylist = "Удалить из списка песен";
		LabelStrings.reorderPlaylist 	= "Упорядочить список песен";
		LabelStrings.deletePlaylist 	= "Удалить список песен";
		LabelStrings.addSongs 			= "Добавить песни";
		LabelStrings.removeSongs 		= "Удалить песни";
		LabelStrings.play 				= "Играть";
		LabelStrings.allAlbums 			= "Все Альбомы";
		LabelStrings.allArtists 		= "Все Артисты";
		LabelStrings.allGenres 			= "Все Жанры";
		
		LabelStrings.allPlaylists 	= "Все Списки Песен";
		LabelStrings.renamePlaylist = "Переим. Сп. Песен";
		
		LabelStrings.copyright 			= "Copyright 2006 Example Corp.";
		LabelStrings.version 			= "версия";
		// This label and the next end with a colon and have no trailing space, so text placed
		// after them must supply its own separator.
		LabelStrings.cannotPlayFile 		= "Невозможно воспроизвести файл:";
		LabelStrings.playbackPermissions 	= "Недоступны разрешения на " +
				"воспроизведение файла:";
		LabelStrings.loading 			= "Загрузка...";
		LabelStrings.exitApplication 				= "Выйти из приложения";
		LabelStrings.resumePlayback			= "Возобновить воспроизведение";
		LabelStrings.pausePlayback			= "Приостановить воспроизведение";
		LabelStrings.allPlaylistsEmpty 	= "Все списки песен пусты";
		LabelStrings.playlistEmpty 		= "Список песен пуст";
		LabelStrings.properties 		= "Свойства";
		// The escaped \" pairs put literal double quotes around the asterisk in the displayed
		// message.
		LabelStrings.keysLocked 		= "Клавиат. заблокир. Для " +
				"разблокир. удерживайте клав. \"*\"";
		
		LabelStrings.selectPlaylist 	= "Выбрать список песен";
		LabelStrings.noPlaylists 		= "Отсутствуют списки песен";
		LabelStrings.addToPlaylist 		= "Добавить В Список Песен";
		
		LabelStrings.yes 				= "Да";
		LabelStrings.no 				= "Нет";
		LabelStrings.mainMenu 			= "Главное Меню";
		LabelStrings.exit 				= "Выход";
		LabelStrings.title 				= "Название";
		LabelStrings.album 				= "Альбом";
		LabelStrings.artist 			= "Исполнитель";
		LabelStrings.genre 				= "Жанр";
		LabelStrings.save 				= "Сохранить";
		LabelStrings.memoryCard 		= "Карта памяти";
		LabelStrings.phone 				= "Телефон";
		LabelStrings.newPlaylist 		= "Новый Список Песен";
		LabelStrings.playlistsOptions 	= "Параметры списка песен";
		LabelStrings.deletePlaylistConfirm = "Удалить Список Песен?";
		LabelStrings.playlistDeleted 	= "Список песен удален";
		LabelStrings.playlistCannotBeDeleted = "Невозможно удалить список песен";
		LabelStrings.name				= "Название";
		// The three load-failure messages that follow end with the same closing piece, so their
		// wording after the first sentence stays identical.
		LabelStrings.couldNotLoadAllMusic 	= "Невозможно загрузить все файлы. " +
				"Недостаточно памяти";
		LabelStrings.couldNotLoadMusicInfo= "Невозможно загрузить информацию обо " +
				"всех файлах. Недостаточно памяти";
		LabelStrings.couldNotLoadPlaylists= "Невозможно загрузить все списки песен. " +
				"Недостаточно памяти";
		LabelStrings.fileName 			= "Имя файла";
		LabelStrings.location 			= "Расположение";
		LabelStrings.unknownArtist 		= "Неизвестный исполнитель";
		LabelStrings.unknownAlbum 		= "Неизвестный альбом";
		LabelStrings.unknownGenre 		= "Неизвестный жанр";
		LabelStrings.card				= "Карта";
		LabelStrings.musicChannel				= "";
	}
}
