package bean

import app.model.value.StringValue

/** A media item of the preview pager: a value that carries a file path (image, audio or video). */
typealias BaseMediaItemType = StringValue
