package logistics.screens
